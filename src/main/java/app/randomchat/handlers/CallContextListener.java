/*
 * Holds a CallActivity reference as an audio-manager events listener for the QuickBlox audio
 * manager, and defines no methods of its own.
 */
package app.randomchat.handlers;

import com.quickblox.videochat.webrtc.AppRTCAudioManager;
import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

public class CallContextListener implements AppRTCAudioManager.AudioManagerEvents {
    public final CallActivity activity;

    public CallContextListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

}
