/*
 * Shows the splash screen, runs a set of root checks through the RootBeer library and shell
 * commands, and only when none of them fires does it set up the ad SDKs, seed default ad settings,
 * start babe_ads_service and wait for its broadcast. dataFetchReceiver and fetchStatusReceiver
 * both listen on the "data_fetch_receiver" action and share the static flag ServiceState.IS_RUN.
 * The first one opens babe_StartActivity on success, and both clear the flag. A one-second delayed
 * task may also start Fetch_Service. The three static send*Request helpers each build their own
 * Retrofit client, write the shared static baseUrl, and post two placement ids to a different
 * AdsApiService endpoint, only logging the outcome.
 */
package com.drarelia.livevideocall.randomchat.babe_activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.babe_ads_service;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.babe_pojo;
import com.drarelia.livevideocall.randomchat.babe_helper.Fetch_Service;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.scottyab.rootbeer.Const;
import com.scottyab.rootbeer.RootBeer;
import com.scottyab.rootbeer.RootBeerNative;
import com.scottyab.rootbeer.util.QLog;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import app.ads.AdsApiService;
import app.ads.AdsPrefs;
import app.ads.ApiResponse;
import config.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import okhttp3.OkHttpClient;
import utils.ServiceState;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.strongswan.android.ui.VpnProfileControlActivity;

public class babe_Activity_Splash extends AppCompatActivity {
    /**
     * Assigned in onCreate and assigned again just before the delayed task is posted, which reads
     * it one second later.
     */
    public AdsPrefs adConfig;
    /**
     * Shared by all three send*Request helpers; each call overwrites it before building its
     * client, so the last call wins.
     */
    public static String baseUrl = null;
    /**
     * Static, so every activity instance and every helper call uses one decoder object.
     */
    public static babe_pojo pojo = new babe_pojo();

    public BroadcastReceiver dataFetchReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra counts as a failure and shows the toast.
            boolean isDataFetched = intent.getBooleanExtra("data_fetched", false);
            // Navigation only happens while the flag is still set, so a broadcast that arrives
            // after either receiver has cleared it does nothing.
            if (ServiceState.IS_RUN) {
                if (isDataFetched) {
                    Intent startIntent = new Intent(babe_Activity_Splash.this, babe_StartActivity.class);
                    startActivity(startIntent);
                } else {
                    Toast.makeText(babe_Activity_Splash.this, "Unable to fetch Data..!!", Toast.LENGTH_SHORT).show();
                }
            }
            // Cleared on both branches, so later broadcasts are ignored until IS_RUN is set true
            // again.
            ServiceState.IS_RUN = false;
        }
    };

    /**
     * Builds a lenient Gson, an OkHttp client with 60-second connect and read timeouts, and a
     * fresh Retrofit client, then enqueues stack_bann with "52" and the two ids. The call is
     * asynchronous, so this returns before any response and no caller learns the result.
     */
    public static void sendBannerRequest(String placementId, String placementId2) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpBuilder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient httpClient = httpBuilder.build();
        // The address is decoded again on every call, and any exception falls back to the system
        // property.
        try {
            baseUrl = new String(pojo.decryptHex("928DF7A6C42B6A8E6AD556F24CFCA7BDD8C1C1D37687372DC2F3CDFC948F1675D554E7E2E09A9A8C6BCEE9CE1A1D2C3D"));
        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            baseUrl = System.getProperty("randomchat.server.config");
        }
        Retrofit.Builder clientBuilder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path does not end in "/", so the decoded or configured
        // value must end that way after trimming.
        clientBuilder.baseUrl(baseUrl.trim());
        clientBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        clientBuilder.client(httpClient);
        final Retrofit client = clientBuilder.build();

        AdsApiService service = client.create(AdsApiService.class);
        Call<ApiResponse> call = service.stack_bann("52", placementId, placementId2);
        call.enqueue(new Callback<ApiResponse>() {
                   @Override
                   public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                       // Only status 1 is logged; any other status is dropped without notice.
                       if (response.body().getStatus() == 1) {
                           Log.e("verify_otp", "Bnne data");
                       }
                   }

                   @Override
                   public void onFailure(Call<ApiResponse> call, Throwable t) {
                       // Network errors and timeouts are only logged; there is no retry.
                       Log.e("Login_response", t + "");
                   }
               }
        );

    }

    /**
     * Same steps as sendBannerRequest, but it posts to stack_int.
     */
    public static void sendInitRequest(String placementId, String placementId2) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpBuilder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient httpClient = httpBuilder.build();
        try {
            baseUrl = new String(pojo.decryptHex("928DF7A6C42B6A8E6AD556F24CFCA7BDD8C1C1D37687372DC2F3CDFC948F1675D554E7E2E09A9A8C6BCEE9CE1A1D2C3D"));
        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            baseUrl = System.getProperty("randomchat.server.config");
        }
        Retrofit.Builder clientBuilder = new Retrofit.Builder();
        clientBuilder.baseUrl(baseUrl.trim());
        clientBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        clientBuilder.client(httpClient);
        final Retrofit client = clientBuilder.build();

        AdsApiService service = client.create(AdsApiService.class);
        Call<ApiResponse> call = service.stack_int("52", placementId, placementId2);
        call.enqueue(new Callback<ApiResponse>() {
                   @Override
                   public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                       if (response.body().getStatus() == 1) {
                           Log.e("verify_otp", "INIT data");
                       }
                   }

                   @Override
                   public void onFailure(Call<ApiResponse> call, Throwable t) {
                       Log.e("Login_response", t + "");
                   }
               }
        );

    }

    /**
     * Same steps as sendBannerRequest, but it posts to stack_nati.
     */
    public static void sendNativeRequest(String placementId, String placementId2) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpBuilder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient httpClient = httpBuilder.build();
        try {
            baseUrl = new String(pojo.decryptHex("928DF7A6C42B6A8E6AD556F24CFCA7BDD8C1C1D37687372DC2F3CDFC948F1675D554E7E2E09A9A8C6BCEE9CE1A1D2C3D"));
        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            baseUrl = System.getProperty("randomchat.server.config");
        }
        Retrofit.Builder clientBuilder = new Retrofit.Builder();
        clientBuilder.baseUrl(baseUrl.trim());
        clientBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        clientBuilder.client(httpClient);
        final Retrofit client = clientBuilder.build();

        AdsApiService service = client.create(AdsApiService.class);
        Call<ApiResponse> call = service.stack_nati("52", placementId, placementId2);
        call.enqueue(new Callback<ApiResponse>() {
                   @Override
                   public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                       if (response.body().getStatus() == 1) {
                           Log.e("verify_otp", "native data");
                       }
                   }

                   @Override
                   public void onFailure(Call<ApiResponse> call, Throwable t) {
                       Log.e("Login_response", t + "");
                   }
               }
        );

    }

    /**
     * Static and not tied to an activity instance. It reads the flag but discards it, and only
     * clears IS_RUN, so its sole effect is to stop dataFetchReceiver from navigating on a later
     * broadcast.
     */
    public static BroadcastReceiver fetchStatusReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getBooleanExtra("data_fetched", false);
            ServiceState.IS_RUN = false;
        }
    };

    /**
     * Each root check below yields one boolean, and any true value aborts all ad and service
     * setup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity__splash);
        // Root detection checks
        RootBeer rootChecker = new RootBeer(this);
        // Copies RootBeer's list of known root-manager packages so it can be passed as a list.
        ArrayList rootAppPackages = new ArrayList<>();
        rootAppPackages.addAll(Arrays.asList(Const.knownRootAppsPackages));
        boolean detectRootManagementApps = rootChecker.isAnyPackageFromListInstalled(rootAppPackages);
        ArrayList dangerousAppPackages = new ArrayList<>();
        dangerousAppPackages.addAll(Arrays.asList(Const.knownDangerousAppsPackages));
        boolean detectPotentiallyDangerousApps = rootChecker.isAnyPackageFromListInstalled(dangerousAppPackages);
        // RootBeer looks for an "su" file, and below for a "busybox" file, in its own list of
        // directories.
        boolean checkForSuBinary = rootChecker.checkForBinary("su");
        boolean checkForBusyBoxBinary = rootChecker.checkForBinary("busybox");
        boolean checkForDangerousProps = false;
        // Maps each property name to the value that marks the build as insecure.
        HashMap<String, String> dangerousProps = new HashMap<>();
        dangerousProps.put("ro.debuggable", "1");
        dangerousProps.put("ro.secure", "0");

        InputStream getPropexec = null;
        try {
            // If the command cannot start, the stream stays null and the property check sees an
            // empty string.
            getPropexec = Runtime.getRuntime().exec("getprop").getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String propval = "";
        try {
            // The "\\A" delimiter makes Scanner return the whole output as one token; empty output
            // throws NoSuchElementException and leaves propval empty.
            if (getPropexec != null) propval = new Scanner(getPropexec).useDelimiter("\\A").next();
        } catch (NoSuchElementException e) {
            String message = "Error getprop, NoSuchElementException: " + e.getMessage();
            Log.e("RootBeer", QLog.getTrace() + message);
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Log.e("RootBeer", errors.toString());

            Log.e("QLog", QLog.getTrace() + message);
            StringWriter errors2 = new StringWriter();
            e.printStackTrace(new PrintWriter(errors2));
            Log.e("QLog", errors2.toString());
        }
        // getprop prints lines such as "[ro.debuggable]: [1]"; that line contains the key and
        // "[1]", so the flag is set. Both tests are plain substring matches.
        String[] lines = propval.split("\n");
        for (String line : lines) {
            for (String key : dangerousProps.keySet()) {
                if (line.contains(key)) {
                    String badValue = "[" + dangerousProps.get(key) + "]";
                    if (line.contains(badValue)) {
                        QLog.v(key + " = " + badValue + " detected!");
                        checkForDangerousProps = true;
                    }
                }
            }
        }

        InputStream inprocess = null;
        try {
            // The mount table is read the same way; if the command fails, mounts stays null.
            inprocess = Runtime.getRuntime().exec("mount").getInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] mounts = null;
        if (inprocess != null) {
            String propval2 = "";
            try {
                propval2 = new Scanner(inprocess).useDelimiter("\\A").next();

            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
            mounts = propval2.split("\n");
        }
        boolean checkForRWPaths = false;
        // Fields are split on single spaces: index 1 is the mount point and index 3 the option
        // list. For "/dev/block/dm-0 /system ext4 ro,seclabel 0 0" the options are "ro" and
        // "seclabel", so /system is not flagged even if it is listed.
        for (String line : mounts) {
            String[] pathPoints = line.split(" ");
            int pathsArraySize = pathPoints.length;
            if (pathsArraySize < 4) {
                //Log the weird line and continue
                QLog.e("Error formatting mount line: " + line);
                continue;
            }
            String mountPoint = pathPoints[1];
            String mountOptions = pathPoints[3];
            for (String pathToCheck : Const.pathsThatShouldNotBeWritable) {
                if (mountPoint.equalsIgnoreCase(pathToCheck)) {
                    for (String option : mountOptions.split(",")) {
                        if (option.equalsIgnoreCase("rw")) {
                            QLog.v(pathToCheck + " path is mounted with rw permissions! " + line);
                            checkForRWPaths = true;
                            // Leaves only the option loop; the remaining listed paths are still
                            // compared.
                            break;
                        }
                    }
                }
            }
        }
        boolean detectTestKeys = false;
        // A build tag containing "test-keys" means the firmware was signed with test keys.
        String buildTags = android.os.Build.TAGS;
        if (buildTags != null && buildTags.contains("test-keys")) {
            detectTestKeys = true;
        }
        boolean suExists;
        Process process = null;
        try {
            // Any output line from "which su" counts as found. A missing which binary or any other
            // throwable counts as not found, and the process is always destroyed.
            String[] el = {"/system/xbin/which", "su"};
            process = Runtime.getRuntime().exec(el);
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                suExists = true;
            } else {
                suExists = false;
            }
        } catch (Throwable t) {
            suExists = false;
        } finally {
            if (process != null) process.destroy();
        }

        // Each prefix in Const.suPaths is joined directly with "su", with no separator added.
        String path[] = new String[Const.suPaths.length];
        int i = 0;
        for (String tmpPath : Const.suPaths) {
            path[i] = tmpPath + "su";
            i++;
        }
        RootBeerNative rootBeerNative = new RootBeerNative();
        rootBeerNative.setLogDebugMessages(true);
        // The native check returns a count, and any value above zero counts as root.
        int value = rootBeerNative.checkForRoot(path);
        boolean nativeCheckResult = false;
        if (value > 0) {
            nativeCheckResult = true;
        }
        // A single true check is enough. On a rooted device only the toast is shown, and the
        // activity stays on the splash layout with no SDKs, service or receivers set up.
        boolean isRooted = detectRootManagementApps || detectPotentiallyDangerousApps || checkForSuBinary || checkForBusyBoxBinary || checkForDangerousProps || checkForRWPaths || detectTestKeys || suExists || nativeCheckResult;
        if (isRooted){
            Toast.makeText(this, "ROOT DEVICE FOUND", Toast.LENGTH_SHORT).show();
        }else {

            // Unity Ads is initialised with test mode off.
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID",false);

            MobileAds.initialize(getApplicationContext());

            Context context = getApplicationContext();
            // Skips re-initialising Audience Network when it is already up, and turns on its
            // debugger only for debug builds.
            if (!AudienceNetworkAds.isInitialized(context)) {
                if (AppConfig.debug) {
                    AdSettings.turnOnSDKDebugger(context);
                }
                AudienceNetworkAds
                        .buildInitSettings(context)
                        .withInitListener(new FbInitListener())
                        .initialize();
            }

            // StartApp is initialised without return ads, and its automatic interstitial and
            // splash are turned off.
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
            StartAppAd.disableAutoInterstitial();
            StartAppAd.disableSplash();

            // Registered before the service starts so that its broadcast cannot arrive unheard.
            LocalBroadcastManager.getInstance(this)
                    .registerReceiver(dataFetchReceiver, new IntentFilter("data_fetch_receiver"));
            try {
                // startService can throw IllegalStateException when the app is not allowed to
                // start services. It is only logged, and then no fetch broadcast comes.
                startService(new Intent(this, babe_ads_service.class));
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            adConfig = new AdsPrefs(this);
            // For the FB and AM keys, a single space counts as unset; the keys further down use
            // the empty string.
            if (adConfig.getFB_Inter().equals(" ")) {
                adConfig.setFB_Inter("YOUR_PLACEMENT_ID");
            }
            if (adConfig.getFB_Native_Banner().equals(" ")) {
                adConfig.setFB_Native_Banner("YOUR_PLACEMENT_ID");
            }
            if (adConfig.getFB_Native().equals(" ")) {
                adConfig.setFB_Native("YOUR_PLACEMENT_ID");
            }

            if (adConfig.getAM_Inter().equals(" ")) {
                adConfig.setAM_Inter("");
            }
            if (adConfig.getAM_App_Open().equals(" ")) {
                adConfig.setAM_App_Open("");
            }
            if (adConfig.getAM_Native().equals(" ")) {
                adConfig.setAM_Native("");
            }

            if (adConfig.getMo_Inter_Id().equals("")) {
                adConfig.setMo_Inter_Id("");
            }
            if (adConfig.getMo_Banner_Id().equals("")) {
                // The default "0" keeps the delayed task below from starting Fetch_Service,
                // because that needs exactly "1".
                adConfig.setMo_Banner_Id("0");
            }
            if (adConfig.getMo_Native_Id().equals("")) {
                adConfig.setMo_Native_Id("");
            }

            // Extra_Id is the number of advice screens shown between interstitials, parsed as an
            // integer there, and Ad_Sequence defaults to "2".
            if (adConfig.getExtra_Id().equals("")) {
                adConfig.setExtra_Id(String.valueOf(1));
            }
            if (adConfig.getAd_Sequence().equals("")) {
                adConfig.setAd_Sequence(String.valueOf(2));
            }

            // Defaulting these flags to "1" enables ads, the quiz tab, and the screen and
            // live-button switches until saved settings change them.
            if (adConfig.getAdd_Status().equals("")) {
                adConfig.setAdd_Status("1");
            }
            if (adConfig.getQstatus().equals("")) {
                adConfig.setQstatus("1");
            }
            if (adConfig.getScreen_status().equals("")) {
                adConfig.setScreen_status("1");
            }
            if (adConfig.getLive_button().equals("")) {
                adConfig.setLive_button("1");
            }

            // The MAX mediation provider is set before the SDK is initialised; the completion
            // listener does nothing.
            AppLovinSdk.getInstance(this).setMediationProvider( "max" );
            AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {

                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
                {
                }
            } );



            adConfig = new AdsPrefs(this);
            // A Handler created on the main thread runs the task on the main looper one second
            // after onCreate.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adConfig.getMo_Banner_Id().equals("1")) {
                        // Fetch_Service is started only when Mo_Banner_Id is "1" and
                        // VpnProfileControlActivity reports no connection.
                        if (!VpnProfileControlActivity.isConnected()) {
                            LocalBroadcastManager.getInstance(babe_Activity_Splash.this)
                                    .registerReceiver(fetchStatusReceiver, new IntentFilter("data_fetch_receiver"));
                            try {
                                startService(new Intent(babe_Activity_Splash.this, Fetch_Service.class));
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }, 1000);
        }


    }

    @Override
    public void onPostResume() {
        super.onPostResume();
    }

    /**
     * Only logs the Audience Network initialisation message.
     */
    public static class FbInitListener implements AudienceNetworkAds.InitListener {
        @Override
        public void onInitialized(AudienceNetworkAds.InitResult result) {
            Log.d("FBAudienceNetwork", result.getMessage());
        }
    }
}
