package app.listeners;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_Newlooks_Act;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

public class NewlooksResponseHandler implements Response.ErrorListener {
    public NewlooksResponseHandler(babe_Newlooks_Act babeNewlooksAct) {
    }

    /**
     * Handles a typed network response by checking its subclass.
     */
    public void onErrorResponse(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        boolean isServerError = error instanceof ServerError;
        // Only server errors with a body are decoded as JSON.
        if (isServerError && response != null) {
            try {
                // The charset comes from the response headers, ISO-8859-1 when they name none.
                // Bad encodings and malformed JSON are printed, not rethrown.
                new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "ISO-8859-1")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
