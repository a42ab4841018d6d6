/*
 * Registered as the rating dialog's submit listener, it declares no methods of its own and only
 * keeps the dashboard it was built with.
 */
package app.listeners;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ActivityDashboard;
import com.drarelia.livevideocall.randomchat.babe_ratting.RatingDialog;

public class DashboardVpnEventListener implements RatingDialog.OnRateSubmitListener {
    public final babe_ActivityDashboard dashboard;

    public DashboardVpnEventListener(babe_ActivityDashboard babeActivityDashboard) {
        this.dashboard = babeActivityDashboard;
    }
}
