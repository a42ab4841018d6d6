package app.randomchat.handlers;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

public class CallContextListener implements sc.b_2.d_2 {
    public final CallActivity activity;

    public CallContextListener(CallActivity callActivity) {
        this.activity = callActivity;
    }

}
