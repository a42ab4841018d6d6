/*
 * Click listener that asks the system, for the chat room activity, for the call-phone permission;
 * the activity's permission callback receives the result under request code 122.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ChatRoomActivity;

import androidx.core.app.ActivityCompat;

public class ChatRoomCallPhonePermissionClick implements View.OnClickListener {
    public final babe_ChatRoomActivity activity;

    public ChatRoomCallPhonePermissionClick(babe_ChatRoomActivity babeChatRoomActivity) {
        this.activity = babeChatRoomActivity;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.CALL_PHONE}, 122);
    }
}
