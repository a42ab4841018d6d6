/*
 * Click listener that requests phone-state and external-storage read permissions together for the
 * dashboard activity; both results return in one callback under request code 125.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ActivityDashboard;

import androidx.core.app.ActivityCompat;

public class DashboardStoragePermissionClick implements View.OnClickListener {
    public final babe_ActivityDashboard dashboard;

    public DashboardStoragePermissionClick(babe_ActivityDashboard babeActivityDashboard) {
        this.dashboard = babeActivityDashboard;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.dashboard, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, 125);
    }
}
