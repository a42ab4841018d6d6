/*
 * Click listener that requests the camera permission for the chat room activity; the result comes
 * back to that activity's permission callback with request code 121.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ChatRoomActivity;

import androidx.core.app.ActivityCompat;

public class ChatRoomCameraPermissionClick implements View.OnClickListener {
    public final babe_ChatRoomActivity activity;

    public ChatRoomCameraPermissionClick(babe_ChatRoomActivity babeChatRoomActivity) {
        this.activity = babeChatRoomActivity;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.CAMERA}, 121);
    }
}
