package app.randomchat.handlers;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

public class CallSessionListener implements sc.b_2.c_2 {

    public CallSessionListener(CallActivity callActivity) {
    }

}
