/*
 * Volley success callback for the activity's request: it reads the sdk_responce array from the
 * reply, dismisses the progress dialog and fills the price_list RecyclerView with an
 * AdapterMoreApps over that array.
 */
package app.listeners;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_Newlooks_Act;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_adapter.AdapterMoreApps;

public class NewlooksResponseListener implements Response.Listener<JSONObject> {
    public final babe_Newlooks_Act act;

    public NewlooksResponseListener(babe_Newlooks_Act babeNewlooksAct) {
        this.act = babeNewlooksAct;
    }

    public void onResponse(JSONObject obj) {
        JSONObject jsonObject = (JSONObject) obj;
        try {
            JSONArray apps = jsonObject.getJSONArray("sdk_responce");
            // If the reply lacks the array, getJSONArray throws before this line and the exception
            // is only printed, so the progress dialog stays open.
            act.progressDialog.dismiss();
            ((RecyclerView) act.findViewById(R.id.price_list)).setAdapter(new AdapterMoreApps(act, apps));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
