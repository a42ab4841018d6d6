/*
 * Holds a CallActivity reference as a wired-headset state listener for the QuickBlox audio
 * manager, and defines no methods of its own.
 */
package app.randomchat.handlers;

import com.quickblox.videochat.webrtc.AppRTCAudioManager;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

public class CallContextHolder implements AppRTCAudioManager.OnWiredHeadsetStateListener {
    public final CallActivity activity;

    public CallContextHolder(CallActivity callActivity) {
        this.activity = callActivity;
    }

}
