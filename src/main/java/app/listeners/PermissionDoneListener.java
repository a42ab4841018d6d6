package app.listeners;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * Asks for every permission of the dashboard's and the chat room's dialogs at once; the answer
 * comes back under 126.
 */
public class PermissionDoneListener implements View.OnClickListener {
    public final Activity activity;

    public PermissionDoneListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, 126);
    }
}
