/*
 * Click listener that asks the system, on behalf of the chat room activity, for the record-audio
 * permission; the result reaches that activity's permission callback with request code 124.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_ChatRoomActivity;

import androidx.core.app.ActivityCompat;

public class ChatRoomAudioPermissionClick implements View.OnClickListener {
    public final babe_ChatRoomActivity activity;

    public ChatRoomAudioPermissionClick(babe_ChatRoomActivity babeChatRoomActivity) {
        this.activity = babeChatRoomActivity;
    }

    public void onClick(View view) {
        ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 124);
    }
}
