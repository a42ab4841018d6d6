/*
 * Runnable that settles the call screen's current session. A session still in the NEW state is
 * accepted, and a session in any other state ends the call through the activity's hangUp. A null
 * session is left untouched.
 */
package app.randomchat.handlers;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

import com.quickblox.videochat.webrtc.BaseSession;

import java.util.HashMap;

public class CallSessionChecker implements Runnable {
    public final CallActivity activity;

    public CallSessionChecker(CallActivity callActivity) {
        this.activity = callActivity;
    }

    // Accepts a session that is still new, otherwise hangs up
    @Override
    public void run() {
        if (activity.currentSession != null) {
            if (BaseSession.QBRTCSessionState.QB_RTC_SESSION_NEW.equals(this.activity.currentSession.getState())) {
                if (this.activity.currentSession != null) {
                    // The empty HashMap sends no extra user info with the accept.
                    this.activity.currentSession.acceptCall(new HashMap<>());
                    return;
                }
                return;
            }
            this.activity.hangUp();
        }
    }
}
