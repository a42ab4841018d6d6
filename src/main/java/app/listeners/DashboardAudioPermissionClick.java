/*
 * Click listener that asks the system, on behalf of the dashboard activity, for the record-audio
 * permission; the result reaches the dashboard's permission callback with request code 124.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ActivityDashboard;

import androidx.core.app.ActivityCompat;

public class DashboardAudioPermissionClick implements View.OnClickListener {
    public final babe_ActivityDashboard dashboard;

    public DashboardAudioPermissionClick(babe_ActivityDashboard babeActivityDashboard) {
        this.dashboard = babeActivityDashboard;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.dashboard, new String[]{Manifest.permission.RECORD_AUDIO}, 124);
    }
}
