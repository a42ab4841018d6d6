package app.listeners;

import com.drarelia.livevideocall.randomchat.babe_activity.babe_Newlooks_Act;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

public class NewlooksResponseHandler implements Response.ErrorListener {
    public NewlooksResponseHandler(babe_Newlooks_Act babeNewlooksAct) {
    }

    /**
     * Handles a typed network response by checking its subclass.
     */
    public void onErrorResponse(VolleyError networkResponse) {
        NetworkResponse responseBody = networkResponse.networkResponse;
        boolean isJsonResponse = networkResponse instanceof ServerError;
        // Only JSON responses with a body are decoded.
        if (isJsonResponse && responseBody != null) {
            try {
                // The charset comes from the response headers, ISO-8859-1 when they name none.
                // Bad encodings and malformed JSON are printed, not rethrown.
                new JSONObject(new String(responseBody.data, HttpHeaderParser.parseCharset(responseBody.headers, "ISO-8859-1")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Timeout is checked only for responses that are none of the listed types.
        if (!(networkResponse instanceof NetworkError) && !(networkResponse instanceof NoConnectionError) && !isJsonResponse
                && !(networkResponse instanceof AuthFailureError) && !(networkResponse instanceof ParseError)
                && !(networkResponse instanceof ClientError)) {
            boolean isTimeout = networkResponse instanceof TimeoutError;
        }
    }
}
