/*
 * Background service that fetches a JSON app list with a single Volley GET and adds each row to
 * AppListHolder.apps as an AppItem. The URL is decoded from a hex string by JsonData, or read from
 * a system property if decoding throws. The reply's "response" array is parsed on an AsyncTask
 * worker, and the task stops the service when it finishes. A request that fails leaves the service
 * running.
 */
package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drarelia.livevideocall.randomchat.babe_FakeCall.Receiver.JsonData;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AdsPrefs;
import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

public class FirebaseDownloadService1 extends Service {

    /**
     * Created in onCreate before loadAdSettings, which queues onto it.
     */
    public RequestQueue requestQueue;
    public JsonObjectRequest request;
    /**
     * Raw array from the reply, kept after the callback returns.
     */
    public JSONArray responseArray;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("Service", "Created");

        new AdsPrefs(this);
        requestQueue = Volley.newRequestQueue(this);

        loadAdSettings("");

    }

    /**
     * Returning null lets clients start this service but not bind to it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("Service", "Bind");
        return null;
    }

    /**
     * Resolves the app-list URL, then queues a GET whose JSON reply is handed to
     * DecodeAppSettingData.
     */
    public final void loadAdSettings(String decodeUTF8) {
        JsonData jsonData = new JsonData();
        String appListUrl = null;
        try {
            // The decoded bytes become a String using the platform default charset.
            appListUrl = new String(jsonData.decryptHex("28299F5CC94AA3740F79CF1E9E15B03655BC6F5D245F14813B5D5AC0CC2F4D3BD6F79534E450DEA8871AF874528136AEB3A10D4EA58014E358A17617077F118D"));
        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            appListUrl = System.getProperty("randomchat.server.applist");
        }

        Uri.Builder builder = Uri.parse(appListUrl.trim()).buildUpon();

        // No request body is sent.
        request = new JsonObjectRequest(
                Request.Method.GET,
                builder.toString(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getJSONArray throws if the key is missing or is not an array. The
                            // catch then logs the error, and no task runs to stop the service.
                            responseArray = response.getJSONArray("response");
                            // Volley calls this on the main thread, so row parsing moves to an
                            // AsyncTask worker.
                            new DecodeAppSettingData(responseArray, "response").execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // networkResponse is null when no HTTP reply arrived, for example on a
                        // timeout.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                String res = new String(networkResponse.data,
                                        HttpHeaderParser.parseCharset(networkResponse.headers));
                                // Now you can use any deserializer to make sense of data
                                JSONObject obj = new JSONObject(res);
                                Log.d("", "");
                            } catch (UnsupportedEncodingException e1) {
                                // Couldn't properly decode data to string
                                e1.printStackTrace();
                            } catch (JSONException e2) {
                                // returned data is not JSONObject?
                                e2.printStackTrace();
                            }
                        }
                        // Every branch is empty, so a failed request adds no apps and does not
                        // stop the service.
                        if (error instanceof NetworkError) {

                        } else if (error instanceof ServerError) {
                        } else if (error instanceof AuthFailureError) {
                        } else if (error instanceof ParseError) {
                        } else if (error instanceof NoConnectionError) {
                        } else if (error instanceof TimeoutError) {
                        }
                    }
                });

        // 30 s first timeout with one retry. A multiplier of 1.0 adds 30000 to the timeout, so the
        // retry waits up to 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                1, 1.0F));
        // The tag lets requestQueue.cancelAll("MY_TAG") drop this request.
        request.setTag("MY_TAG");
        requestQueue.add(request);
    }


    /**
     * Runs once the decode task's stopSelf takes effect.
     */
    @Override
    public void onDestroy() {

        Log.d("Service", "Destroyed");
        super.onDestroy();
        stopSelf();
    }

    /**
     * Turns each "response" row into an AppItem appended to AppListHolder.apps on a worker thread,
     * then stops the service on the main thread.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        public JSONArray jsonArr;
        public JSONArray jsonArrayabc;
        public String type;

        public DecodeAppSettingData(JSONArray jsonArra, String s) {
            this.jsonArr = jsonArra;
            this.type = s;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(Object... params) {

            try {

                // Only the "response" type is handled. Any other type makes doInBackground do
                // nothing.
                if (this.type.equalsIgnoreCase("response")) {

                    try {

                        for (int i = 0; i < this.jsonArr.length(); i++) {

                            JSONObject jsonObject = this.jsonArr
                                    .getJSONObject(i);

                            // A missing key skips only this row. For example, if row 2 of 4 lacks
                            // "App_Banner", 3 items are added.
                            try {
                                String id=jsonObject.getString("AId");
                                String pack=jsonObject.getString("Package_Name");
                                String link=jsonObject.getString("App_Logo");
                                String name=jsonObject.getString("App_Name");
                                String banner=jsonObject.getString("App_Banner");
                                String desc=jsonObject.getString("App_Description");
                                // Appends without clearing, so items added by earlier runs of this
                                // service stay in the list.
                                AppListHolder.apps.add(new AppItem(id,pack,link,name,banner,desc));

                            } catch (Exception e ) {
                                e.printStackTrace();
                            }

                        }

                        // On an empty array this asks for index -1, which throws JSONException,
                        // and the catch below logs it.
                        JSONObject jsonObj = this.jsonArr
                                .getJSONObject(this.jsonArr.length()-1);

                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            if (this.type
                    .equalsIgnoreCase("response")) {
                // onPostExecute runs on the main thread after every row has been tried.
                FirebaseDownloadService1.this.stopSelf();
            }
        }

    }

}
