/*
 * Background service that, when created, fetches two JSON feeds with Volley: a list of random
 * videos and a set of ad unit settings. Each feed's URL is decoded from a hex string by JsonData,
 * or read from a system property if decoding throws. DecodeAppSettingData2 turns the videos reply
 * into VideoItem objects and hands them to babe_Class. DecodeAppSettingData writes the ad reply
 * into AdsPrefs field by field. Both tasks call stopSelf when they finish, so whichever finishes
 * first ends the service, and a request that fails never reaches stopSelf.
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
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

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

public class FirebaseDownloadService extends Service {

    /**
     * Settings store that DecodeAppSettingData writes into from its worker thread.
     */
    public AdsPrefs adConfig;
    /**
     * Created in onCreate, then replaced by loadRandomVideos with a fresh queue.
     */
    public RequestQueue requestQueue;
    /**
     * Holds whichever request was built last, because both load methods assign it.
     */
    public JsonObjectRequest request;
    /**
     * Raw arrays from the two replies, kept after their callbacks return.
     */
    public JSONArray responseArray, RandomvideoArray;
    public JSONObject randomVideoResponse;

    /**
     * Filled on a worker thread by DecodeAppSettingData2, then passed as the same object to
     * babe_Class.
     */
    public ArrayList<VideoItem> videoList;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d("Service", "Created");

        // The videos request is queued before the ad request, but the replies can arrive in either
        // order.
        adConfig = new AdsPrefs(this);
        requestQueue = Volley.newRequestQueue(this);
        JsonData jsonData = new JsonData();
        String videosUrl = null;
        try {
            // The decoded bytes become a String using the platform default charset.
            videosUrl = new String(jsonData.decryptHex("28299F5CC94AA3740F79CF1E9E15B036B936639F2CD25BE8E1DFF1D10100E49CE16DDD6F87B0A77A5947216FBA89884926E269F935A6C16257C23602334E2785"));
        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            videosUrl = System.getProperty("randomchat.server.videos");
        }
        // loadRandomVideos creates a new queue, so the ad request queued next goes onto that queue
        // rather than the one made above.
        loadRandomVideos(videosUrl.trim());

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
     * Resolves the ad-settings URL the same way onCreate resolves the videos URL, then queues a
     * GET whose JSON reply goes to DecodeAppSettingData.
     */
    public final void loadAdSettings(String decodeUTF8) {
        JsonData jsonData = new JsonData();
        String adIdsUrl = null;
        try {
            adIdsUrl = new String(jsonData.decryptHex("28299F5CC94AA3740F79CF1E9E15B03655BC6F5D245F14813B5D5AC0CC2F4D3B71D00082C0998969FF633995D1705ABC3D3F4B38987F9B7F1BC6006399E08C3ABE2F1AF6C87389723A26EFC424B32646"));
        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            adIdsUrl = System.getProperty("randomchat.server.adids");
        }

        Uri.Builder builder = Uri.parse(adIdsUrl.trim()).buildUpon();

        // The null body sends no JSON payload.
        request = new JsonObjectRequest(
                Request.Method.GET,
                builder.toString(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // getJSONArray throws if the key is missing or is not an array. The
                            // catch then logs the error, no task runs, and the service is not
                            // stopped.
                            responseArray = response.getJSONArray("response");
                            // Volley delivers this callback on the main thread, so parsing is
                            // moved to an AsyncTask worker.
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
                        // timeout or a lost connection.
                        NetworkResponse networkResponse = error.networkResponse;
                        if (error instanceof ServerError && networkResponse != null) {
                            try {
                                // The body bytes are decoded with the charset that
                                // HttpHeaderParser reads from the response headers.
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
                        if (error instanceof NetworkError) {

                        } else if (error instanceof ServerError) {
                        } else if (error instanceof AuthFailureError) {
                        } else if (error instanceof ParseError) {
                        } else if (error instanceof NoConnectionError) {
                        } else if (error instanceof TimeoutError) {
                        }
                    }
                });

        // First timeout is 30 s with one retry. With a multiplier of 1.0, Volley adds 30000 × 1.0
        // to the timeout, so the retry waits up to 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                1, 1.0F));
        // The tag lets requestQueue.cancelAll("MY_TAG") drop these requests.
        request.setTag("MY_TAG");
        requestQueue.add(request);
    }

    /**
     * Each call creates a fresh queue and an empty videoList, so a repeat call drops the earlier
     * list object.
     */
    public final void loadRandomVideos(String finalUrlString) {

        requestQueue = Volley.newRequestQueue(this);
        videoList = new ArrayList<VideoItem>();
        Uri.Builder builder = Uri.parse(finalUrlString).buildUpon();

        request = new JsonObjectRequest(
                Request.Method.GET,
                builder.toString(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            randomVideoResponse = response;
                            RandomvideoArray = randomVideoResponse.getJSONArray("Randomvideo");
                            // The "Randomvideo" array goes to DecodeAppSettingData2, which fills
                            // videoList off the main thread.
                            new DecodeAppSettingData2(RandomvideoArray, "Randomvideo").execute();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every branch is empty, so a failed videos request leaves babe_Class
                        // unchanged and does not stop the service.
                        if (error instanceof NetworkError) {

                        } else if (error instanceof ServerError) {

                        } else if (error instanceof AuthFailureError) {

                        } else if (error instanceof ParseError) {

                        } else if (error instanceof NoConnectionError) {

                        } else if (error instanceof TimeoutError) {

                        }

                    }
                });

        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                1, 1.0F));
        request.setTag("MY_TAG");
        requestQueue.add(request);

    }

    /**
     * Runs once a stopSelf from either decode task takes effect.
     */
    @Override
    public void onDestroy() {

        Log.d("Service", "Destroyed");
        super.onDestroy();
        stopSelf();
    }

    /**
     * Turns each "Randomvideo" row into a VideoItem appended to the outer videoList, then
     * publishes that list to babe_Class on the main thread.
     */
    public class DecodeAppSettingData2 extends AsyncTask<Object, Integer, String> {
        public JSONArray jsonArr;
        public JSONArray jsonArrayabc;
        /**
         * Chooses the branch in onPostExecute. The only shown caller passes "Randomvideo".
         */
        public String type;

        public DecodeAppSettingData2(JSONArray jsonArra, String s) {
            jsonArr = jsonArra;
            type = s;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(Object... params) {

            try {

                // getString throws when a key is missing, which ends the whole loop, and rows read
                // before it stay in videoList. For example, if row 3 of 5 lacks "Video_Name",
                // videoList keeps 2 items.
                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject jsonObject = jsonArr.getJSONObject(i);
                    VideoItem itemModel = new VideoItem();

                    itemModel.setVideoId(jsonObject.getString("Video_Id"));
                    itemModel.setVideoImage(jsonObject.getString("video_image"));
                    itemModel.setVideoName(jsonObject.getString("Video_Name"));
                    videoList.add(itemModel);

                }

            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } finally {
                // Logs whether or not the loop completed.
                Log.d("Insert ", "Success");
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            // onPostExecute runs on the main thread, so babe_Class is updated there rather than
            // from the worker.
            if (type.equalsIgnoreCase("Randomvideo")) {
                babe_Class.getInstance().videoList = new ArrayList<VideoItem>();
                // babe_Class receives the service's own list object, not a copy. The list assigned
                // on the line above is replaced at once.
                babe_Class.getInstance().videoList = videoList;
                // Stops the service even if the ad-settings request is still pending.
                FirebaseDownloadService.this.stopSelf();
            }
        }
    }

    /**
     * Copies ad unit settings from each "response" row into AdsPrefs on a worker thread, then
     * stops the service on the main thread.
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

                        // Every row writes the same settings, so with several rows the last row to
                        // set a key wins. For example, rows with add_status "0" then "1" leave
                        // "1".
                        for (int i = 0; i < this.jsonArr.length(); i++) {

                            JSONObject jsonObject = this.jsonArr
                                    .getJSONObject(i);

                            // A missing key aborts only this row. Setters that already ran for the
                            // row keep their values, and the loop moves to the next row.
                            try {
                                adConfig.setAdd_Status(jsonObject.getString("add_status"));

                                adConfig.setAM_App_Open(jsonObject.getString("AM_app_id"));
                                Log.d("Ad", "doInBackground: " + jsonObject.getString("AM_app_id"));

                                adConfig.setAM_Inter(jsonObject.getString("AM_inter"));
                                Log.d("Ad", "doInBackground: Am Inter " + jsonObject.getString("AM_inter"));

                                adConfig.setAM_Native(jsonObject.getString("AM_native"));
                                Log.d("Ad", "doInBackground: Am Native " + jsonObject.getString("AM_native"));

                                adConfig.setFB_App_Id(jsonObject.getString("FB_app_id"));
                                Log.d("Ad", "doInBackground: " + jsonObject.getString("FB_app_id"));

                                adConfig.setFB_Inter(jsonObject.getString("FB_inter"));
                                Log.d("Ad", "doInBackground: Fb Interstitial" + jsonObject.getString("FB_inter"));

                                adConfig.setFB_Native_Banner(jsonObject.getString("FB_native_banner"));
                                Log.d("Ad", "doInBackground: Fb Native Banner" + jsonObject.getString("FB_native_banner"));

                                adConfig.setFB_Native(jsonObject.getString("FB_native"));
                                Log.d("Ad", "doInBackground: Fb Native " + jsonObject.getString("FB_native"));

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
                // Ends the service even if the videos request has not finished.
                FirebaseDownloadService.this.stopSelf();
            }
        }

    }

}
