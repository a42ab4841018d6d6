/*
 * Click listener that requests the call-phone permission for the dashboard activity; the
 * dashboard's permission callback receives the user's answer under request code 122.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ActivityDashboard;

import androidx.core.app.ActivityCompat;

public class DashboardCallPhonePermissionClick implements View.OnClickListener {
    public final babe_ActivityDashboard dashboard;

    public DashboardCallPhonePermissionClick(babe_ActivityDashboard babeActivityDashboard) {
        this.dashboard = babeActivityDashboard;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.dashboard, new String[]{Manifest.permission.CALL_PHONE}, 122);
    }
}
