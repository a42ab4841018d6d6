package listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ChatRoomActivity;

/**
 * Asks for every permission of the chat room's dialog at once; the answer comes back under 126.
 */
public class ChatRoomAllPermissionsClick implements View.OnClickListener {
    public final babe_ChatRoomActivity activity;

    public ChatRoomAllPermissionsClick(babe_ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, 126);
    }
}
