package app.randomchat.handlers;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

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
            if (sc.g.k_2.QB_RTC_SESSION_NEW.equals(this.activity.currentSession.u())) {
                if (this.activity.currentSession != null) {
                    this.activity.currentSession.N(new HashMap<>());
                    return;
                }
                return;
            }
            this.activity.hangUp();
        }
    }
}
