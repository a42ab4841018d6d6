/*
 * Click listener that requests fine and coarse location together for the dashboard activity; both
 * answers return in one permission callback on the dashboard under request code 123.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ActivityDashboard;

import androidx.core.app.ActivityCompat;

public class DashboardLocationPermissionClick implements View.OnClickListener {
    public final babe_ActivityDashboard dashboard;

    public DashboardLocationPermissionClick(babe_ActivityDashboard babeActivityDashboard) {
        this.dashboard = babeActivityDashboard;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.dashboard, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
    }
}
