package app.randomchat.handlers;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

public class CallContextHolder implements sc.b_2.b_3 {
    public final CallActivity activity;

    public CallContextHolder(CallActivity callActivity) {
        this.activity = callActivity;
    }

}
