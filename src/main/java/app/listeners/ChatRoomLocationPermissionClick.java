/*
 * Click listener that requests fine and coarse location together for the chat room activity; both
 * answers return in one permission callback on that activity under request code 123.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ChatRoomActivity;

import androidx.core.app.ActivityCompat;

public class ChatRoomLocationPermissionClick implements View.OnClickListener {
    public final babe_ChatRoomActivity activity;

    public ChatRoomLocationPermissionClick(babe_ChatRoomActivity babeChatRoomActivity) {
        this.activity = babeChatRoomActivity;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
    }
}
