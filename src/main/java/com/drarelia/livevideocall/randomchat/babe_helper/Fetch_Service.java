/*
 * Downloads a server list in the background and reports the outcome by local broadcast. Each
 * onStartCommand call runs startWork, which opens the "DATA" preferences and a new list, then
 * queues a Volley GET to the address built in hit_api. The response or error comes back through
 * the static callParseData or callHitApiFailure helpers. parse_data decrypts the body with
 * ServiceState, turns each entry of the "Servers" array into a VpnServerInfo, saves the last entry
 * under "best_server_model" and broadcasts "data_fetch_receiver" with data_fetched true. A network
 * error, an empty decrypted body or unparsable JSON broadcasts it with false instead, and both
 * outcomes set ServiceState.IS_RUN to true.
 */
package com.drarelia.livevideocall.randomchat.babe_helper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdsPrefs;

import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.babe_pojo;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import utils.ServiceState;
import utils.VpnServerInfo;

public class Fetch_Service extends JobIntentService {
    /**
     * Supplies decryptHex for the endpoint address in hit_api.
     */
    public babe_pojo jsonData = new babe_pojo();
    /**
     * Opened in init_array_list; parse_data writes to it only when it is non-null.
     */
    public SharedPreferences home_Activity_SP;
    /**
     * Reassigned on every hit_api call, so it holds the address of the latest request.
     */
    public String serverListUrl = null;
    /**
     * Scratch object: a new instance is made for each parsed entry and then added to api_array.
     */
    public VpnServerInfo api_model;
    /**
     * Left pointing at the last element of api_array by the iterator loop, and that element is
     * what gets stored.
     */
    public VpnServerInfo api_model_updated;
    /**
     * Replaced on each start and cleared again before a response is parsed, so it only ever holds
     * entries from the latest response.
     */
    public ArrayList<VpnServerInfo> api_array;
    public AdsPrefs calladspref;
    public Fetch_Service() {
        super();
    }

    /**
     * Marks the run finished even on failure, so receivers of "data_fetch_receiver" must read the
     * data_fetched extra to tell the two outcomes apart.
     */
    private void fail_event() {
        ServiceState.IS_RUN = true;
        Intent intent = new Intent("data_fetch_receiver");
        intent.putExtra("data_fetched", false);
        LocalBroadcastManager.getInstance(Fetch_Service.this).sendBroadcast(intent);
    }

    private void getdatafromapi() {
        hit_api();
    }

    private void hit_api() {
        RequestQueue queue = Volley.newRequestQueue(this);
        try {
            // If decoding throws, serverListUrl keeps its earlier value (null on the first run) and
            // the request is still sent with it.
            serverListUrl =   new String(jsonData.decryptHex("928DF7A6C42B6A8E6AD556F24CFCA7BD3A1C00A93BAD5107B522DB28240BAE88126308EF6C88C7D4161CE0FB76C83238")); // decrypts the API endpoint URL

        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            serverListUrl = System.getProperty("randomchat.server.vpn");
        }
        // Both callbacks go through the static helpers at the end of the class, which forward to
        // the private handlers.
        StringRequest strReq = new StringRequest(Request.Method.GET, serverListUrl,
                response -> callParseData(this, response),
                error -> callHitApiFailure(Fetch_Service.this, error));

        // First timeout 5000 ms, 2 retries, multiplier 2.0: Volley grows the timeout by itself
        // times the multiplier, so the attempts wait 5000, 15000 and 45000 ms, three tries in all,
        // before the error callback runs.
        strReq.setRetryPolicy(new DefaultRetryPolicy(5000, 2, 2.0F));

        // Adding request to request queue
        queue.add(strReq);
    }

    private void init_array_list() {
        // Must run before any response arrives, because parse_data clears api_array without a null
        // check; startWork keeps that order by calling this before queuing the request.
        home_Activity_SP = getSharedPreferences("DATA", Context.MODE_PRIVATE);
        api_array = new ArrayList<>();
    }

    private void onHitApiFailure(VolleyError error) {
        fail_event();
    }


    private void parse_data(String response) {
        String finalResponse = ServiceState.decrypt_api_response(response);

        if (finalResponse != null && !finalResponse.isEmpty()) {
            api_array.clear();
            try {
                JSONObject responseObject = new JSONObject(finalResponse);
                // A missing "Servers" key or a value that is not an array throws here and lands in
                // the outer catch, which reports failure.
                JSONArray servers = responseObject.getJSONArray("Servers");

                if (servers.length() > 0) {
                    for (int i = 0; i < servers.length(); i++) {
                        JSONObject serverObject = servers.getJSONObject(i);

                        // A missing or mistyped field only skips its own entry; for example five
                        // servers with one lacking "cert" leave four in the list.
                        try {
                            api_model = new VpnServerInfo();

                            api_model.setServer_id(serverObject.getInt("server_id"));
                            api_model.setCountry_name(serverObject.getString("Country"));
                            api_model.setRe_IP(serverObject.getString("R IP"));
                            api_model.setIk_Ip(serverObject.getString("IP"));
                            api_model.setIk_usr(serverObject.getString("user"));
                            api_model.setIk_ps(serverObject.getString("password"));
                            api_model.setIk_cert(serverObject.getString("cert"));
                            api_array.add(api_model);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (home_Activity_SP != null) {
                        if (api_array != null && !api_array.isEmpty()) {

                            // Walking the whole iterator leaves api_model_updated on the last
                            // element, so with three parsed servers the third is stored; if every
                            // entry failed, nothing is stored and the earlier preference stays.
                            Iterator<VpnServerInfo> iterator = api_array.iterator();

                            while (iterator.hasNext()) {
                                api_model_updated = iterator.next();
                            }

                            ServiceState.storeValueToPreference(home_Activity_SP, "best_server_model", api_model_updated);

                        }
                    }

                }

                // Also reached when "Servers" is empty or every entry failed, so data_fetched true
                // does not guarantee that new data was stored.
                save_event();

            } catch (JSONException e) {
                fail_event();
                e.printStackTrace();
            }
        } else {
            // Shown when the decrypted body is null or empty, before the failure broadcast.
            Toast.makeText(this, "Base 64 not decryped..!!", Toast.LENGTH_SHORT).show();
            fail_event();
        }
    }

    private void save_event() {
        ServiceState.IS_RUN = true;
        Intent intent = new Intent("data_fetch_receiver");
        intent.putExtra("data_fetched", true);
        LocalBroadcastManager.getInstance(Fetch_Service.this).sendBroadcast(intent);
    }

    private void startWork() {

        init_array_list();
        getdatafromapi();
    }

    @Override
    public void onCreate() {
        calladspref = new AdsPrefs(this);
        super.onCreate();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    /**
     * Queued work does nothing here; the fetch is started from onStartCommand instead.
     */
    @Override
    public void onHandleWork(Intent intent) {
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array; for example "[1]" fails
     * the object parse but passes the array one and returns true, while "abc" fails both and
     * returns false.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            // check for JSONArray
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                // not valid JSON.
                return false;
            }
        }
        return true;
    }



    /**
     * Returning null means clients cannot bind to this service.
     */
    @Override
    public IBinder onBind(@NotNull Intent intent) {
        return null;
    }


    /**
     * Runs startWork on every start before deferring to JobIntentService, so each start sends a
     * new request with a fresh list.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startWork();
        return super.onStartCommand(intent, flags, startId);
    }

    /*    ******************************************* CALL BACKS FOR THE REQUEST LISTENERS *************************************************
     */

    public static void callParseData(Fetch_Service service, String message) {
        service.parse_data(message);
    }

    public static void callHitApiFailure(Fetch_Service service, VolleyError error) {
        service.onHitApiFailure(error);
    }

}
