/*
 * Click listener that requests the camera permission for the dashboard activity; the result comes
 * back to the dashboard's permission callback with request code 121.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ActivityDashboard;

import androidx.core.app.ActivityCompat;

public class DashboardCameraPermissionClick implements View.OnClickListener {
    public final babe_ActivityDashboard dashboard;

    public DashboardCameraPermissionClick(babe_ActivityDashboard babeActivityDashboard) {
        this.dashboard = babeActivityDashboard;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.dashboard, new String[]{Manifest.permission.CAMERA}, 121);
    }
}
