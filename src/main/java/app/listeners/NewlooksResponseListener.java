package app.listeners;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_Newlooks_Act;

import org.json.JSONObject;

import network.NetworkClient;

public class NewlooksResponseListener implements NetworkClient.ResponseListener {
    public final babe_Newlooks_Act act;

    public NewlooksResponseListener(babe_Newlooks_Act babeNewlooksAct) {
        this.act = babeNewlooksAct;
    }

    /**
     * The response is cast straight to JSONObject.
     */
    public void onResponse(Object obj) {
        JSONObject jsonObject = (JSONObject) obj;
        try {
            // The key is spelled as the server sends it; a missing key throws JSONException, which
            // is printed.
            jsonObject.getJSONArray("sdk_responce");
            act.getClass();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
