/*
 * Click listener that requests phone-state and external-storage read permissions together for the
 * chat room activity; both results return in one callback under request code 125.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ChatRoomActivity;

import androidx.core.app.ActivityCompat;

public class ChatRoomStoragePermissionClick implements View.OnClickListener {
    public final babe_ChatRoomActivity activity;

    public ChatRoomStoragePermissionClick(babe_ChatRoomActivity babeChatRoomActivity) {
        this.activity = babeChatRoomActivity;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE}, 125);
    }
}
