package app.listeners;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_Newlooks_Act;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import network.CachedResponse;
import network.ClientErrorResponse;
import network.JsonResponse;
import network.NetworkClient;
import network.NetworkResponse;
import network.NoContentResponse;
import network.RedirectResponse;
import network.ResponseBody;
import network.ServerErrorResponse;
import network.TimeoutResponse;
import networktools.CharsetHelper;

public class NewlooksResponseHandler implements NetworkClient.NetworkResponseListener {
    public NewlooksResponseHandler(babe_Newlooks_Act babeNewlooksAct) {
    }

    /**
     * Handles a typed network response by checking its subclass.
     */
    public void onNetworkResponse(NetworkResponse networkResponse) {
        ResponseBody responseBody = networkResponse.body;
        boolean isJsonResponse = networkResponse instanceof JsonResponse;
        // Only JSON responses with a body are decoded.
        if (isJsonResponse && responseBody != null) {
            try {
                // The charset comes from CharsetHelper, given the body's charset and ISO-8859-1.
                // Bad encodings and malformed JSON are printed, not rethrown.
                new JSONObject(new String(responseBody.data, CharsetHelper.resolveCharset(responseBody.charset, "ISO-8859-1")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Timeout is checked only for responses that are none of the listed types.
        if (!(networkResponse instanceof NoContentResponse) && !(networkResponse instanceof RedirectResponse) && !isJsonResponse
                && !(networkResponse instanceof CachedResponse) && !(networkResponse instanceof ServerErrorResponse)
                && !(networkResponse instanceof ClientErrorResponse)) {
            boolean isTimeout = networkResponse instanceof TimeoutResponse;
        }
    }
}
