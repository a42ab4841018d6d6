/*
 * Coordinates interstitial ads from several networks through static state, picking the load and
 * fallback order from the Ad_Sequence value stored in AdsPrefs. initialize must run first: it sets
 * adConfig and appContext, prepares the SDKs and, when no load is pending, records the action and
 * starts a load. showInterstitial stores the caller's callback and shows the first ready ad after
 * a short loading dialog, or runs the callback at once through retryLoad. The network listeners
 * write back into these fields. When an ad closes they call initialize again, which starts the
 * next load once isAdLoading has been cleared, and then run dismissCallback.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appodeal.ads.Appodeal;
import com.drarelia.livevideocall.randomchat.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;

import app.ads.AdsPrefs;
import callbacks.AppodealCallbacks;
import listeners.AdShowListener;

import java.util.ArrayList;

public class AdManager {

    /**
     * Rebuilt from AdsPrefs by initialize and before several loads, so each load reads the
     * settings stored at that moment. showInterstitial reads it without rebuilding it, so
     * initialize must have run before showInterstitial.
     */
    public static AdsPrefs adConfig;
    
    /**
     * Replaced by every initialize and showInterstitial call. Sequences 3 to 5 and every AdMob
     * show cast it to Activity, so it must be an Activity whenever those paths run.
     */
    public static Context appContext;
    /**
     * Rebuilt by each Facebook load; sequences 1 to 4 of showInterstitial call isAdLoaded on it.
     */
    public static InterstitialAd fbInterstitial;
    /**
     * Set by the AdMob load callbacks when an ad arrives and cleared by the full-screen callbacks
     * once it is shown or dismissed, so a non-null value means a loaded ad that has not yet been
     * shown.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd amInterstitial;
    /**
     * Built anew on every initialize call and reused for each AdMob load until the next call.
     */
    public static AdRequest adRequest;

    public static MaxInterstitialAd maxInterstitial;

    /**
     * Created only by the Unity listeners after a Unity load or show fails, as the sequence 5
     * fallback.
     */
    public static StartAppAd startAppAd;
    /**
     * Set true when initialize starts a load and cleared once an ad is shown. For sequences 1 to
     * 5, showInterstitial does nothing while this is false, and then the callback is never run.
     */
    public static boolean isAdLoading;

    /**
     * Continuation of the latest showInterstitial call. Listeners run it after an ad closes or a
     * load fails, and retryLoad runs it when no ad is ready.
     */
    public static AdActionListener dismissCallback;
    /**
     * Set true when initialize starts a load and cleared by the load listeners, mostly on success.
     * finishActivityIfRequested only tries a show while it is false.
     */
    public static boolean isAdShowing;
    /**
     * Holds only the latest dialog; each delayed show dismisses whatever this field refers to when
     * it runs.
     */
    public static Dialog loadingDialog;
    /**
     * Action of the current cycle. The dismiss handlers skip initialize and the callback when it
     * equals "Fail".
     */
    public static String pendingAction = "";

    public static void initialize(Context context, String action) {
        appContext = context;
        adConfig = new AdsPrefs(context);

        // Runs on every call and its completion listener is empty, so the loads below do not wait
        // for it.
        MobileAds.initialize(appContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Audience Network is set up only once per process, guarded by isInitialized.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new FacebookInitListener())
                    .initialize();
        }

        // Test device ids go to both SDKs before the AdMob request below is built.
        AdSettings.addTestDevice("YOUR_FB_TEST_DEVICE_ID");
        ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("YOUR_ADMOB_TEST_DEVICE_ID");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adRequest = new AdRequest.Builder().build();



        // While a load is pending this call only logs, so a repeated initialize neither starts a
        // second load nor replaces pendingAction.
        if (isAdLoading) {
            Log.d("FBFBFBFBBFBBF", "====iiiiiiii=======>+<AIN CALL NOEW");

        } else {
            Log.d("FBFBFBFBBFBBF", "=====ooooooooo======>+<AIN CALL NOEW");

            try {
                // A Facebook ad still loaded from the previous cycle is destroyed before a new
                // cycle starts; errors here are only printed.
                if (fbInterstitial != null && fbInterstitial.isAdLoaded())
                    fbInterstitial.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These three fields are set before the network-specific load, so its listeners read
            // the new action and can clear isAdShowing afterwards.
            pendingAction = action;
            isAdLoading = true;
            isAdShowing = true;

            // The sequence checks are separate ifs on the same string. A value outside 1 to 6
            // starts no load, yet isAdLoading is still left true.
            if (adConfig.getAd_Sequence().equalsIgnoreCase("1")) {
                loadFacebookInterstitial();
            }

            // Sequence 2 tries AdMob first; FacebookFallbackLoadCallback turns to Facebook if that
            // load fails.
            if (adConfig.getAd_Sequence().equalsIgnoreCase("2")) {
                try {

                    adConfig = new AdsPrefs(appContext);
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(appContext, adConfig.getAM_Inter(), adRequest,
                            new FacebookFallbackLoadCallback());

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Sequence 3 loads through MaxInterstitialAd, which takes appContext cast to Activity.
            if (adConfig.getAd_Sequence().equalsIgnoreCase("3")) {
                adConfig = new AdsPrefs(appContext);
                maxInterstitial = new MaxInterstitialAd(adConfig.getMo_Inter_Id(), (Activity) appContext);
                maxInterstitial.setListener(new MaxInterstitialListener());
                maxInterstitial.loadAd();
            }

            // Sequence 4 initializes Appodeal with the stored Mo_Banner_Id value and turns auto
            // caching off, so the cache call is what loads the interstitial.
            if (adConfig.getAd_Sequence().equalsIgnoreCase("4")) {
                adConfig = new AdsPrefs(appContext);
                Appodeal.initialize((Activity) appContext, adConfig.getMo_Banner_Id(), Appodeal.INTERSTITIAL, true);
                Appodeal.setAutoCache(Appodeal.INTERSTITIAL, false);
                Appodeal.cache((Activity) appContext, Appodeal.INTERSTITIAL);
                Appodeal.muteVideosIfCallsMuted(true);
                Appodeal.setInterstitialCallbacks(new AppodealCallbacks());
            }

            // Sequence 5 loads and shows right away. UnityShowListener gets the outcome, and a
            // failed load or show moves on to a StartApp ad.
            if (adConfig.getAd_Sequence().equalsIgnoreCase("5")) {
                UnityAds.load("Interstitial_Android", new UnityLoadListener());
                UnityAds.show((Activity) appContext, "Interstitial_Android", new UnityShowListener());
            }

            if (adConfig.getAd_Sequence().equalsIgnoreCase("6")) {
                // retryLoad calls initialize while isAdLoading is already true, so it only logs
                // and then runs the stored dismissCallback.
                retryLoad();
            }

        }
    }

    /**
     * Runs the stored callback so the caller's action goes ahead without an ad. Every caller here
     * leaves isAdLoading true during the call, so initialize starts no new load. For example,
     * showInterstitial's else branches clear the flag only after this returns.
     */
    public static void retryLoad() {
        initialize(appContext, pendingAction);
        if (dismissCallback != null) dismissCallback.onAdAction();
    }

    /**
     * Shows an ad only after one has loaded (isAdShowing false), and passes "false" as the action
     * so the dismiss handlers still run the callback. The activity finishes only for "true",
     * "True" or "TRUE", and in the ad path only once the callback runs; "tRue", for example, never
     * finishes it.
     */
    public static void finishActivityIfRequested(Activity activity, final String action) {
        if (!isAdShowing) {
            showInterstitial(activity, "false", new AdActionListener() {
                @Override
                public void onAdAction() {
                    if (action.equals("true") || action.equals("True") || action.equals("TRUE")) {
                        activity.finish();
                    }
                }
            });
        } else {
            if (action.equals("true") || action.equals("True") || action.equals("TRUE")) {
                activity.finish();
            }
        }
    }

    /**
     * Each sequence branch stores callback before trying networks, so whichever listener ends the
     * ad can run it. A ready ad is shown 1500 ms after a loading dialog opens, and isAdLoading is
     * cleared only once that delayed show returns. When no network is ready, pendingAction is set
     * and retryLoad runs callback at once.
     */
    public static void showInterstitial(final Context context, final String action, final AdActionListener callback) {
        appContext = context;

        // Sequence 1 tries Facebook first, then the AdMob ad that Facebook's error handler loads.
        if (adConfig.getAd_Sequence().equalsIgnoreCase("1") && isAdLoading) {
            try {
                dismissCallback = callback;

                if (fbInterstitial.isAdLoaded()) {
                    showLoadingDialog(appContext);
                    // new Handler() binds to the calling thread's Looper, so this method needs a
                    // Looper thread such as the main thread. The delay keeps the dialog up for
                    // 1500 ms before the ad appears.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                // pendingAction is written just before show, so the dismiss
                                // handlers see this call's action.
                                pendingAction = action;
                                fbInterstitial.show();
                                isAdLoading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } else if (amInterstitial != null) {
                    showLoadingDialog(appContext);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                pendingAction = action;
                                amInterstitial.show((Activity) appContext);
                                isAdLoading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } else {
                    pendingAction = action;
                    retryLoad();
                    isAdLoading = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sequence 2 reverses the order: the AdMob ad first, then the Facebook ad loaded by
        // FacebookFallbackLoadCallback.
        if (adConfig.getAd_Sequence().equalsIgnoreCase("2") && isAdLoading) {
            try {
                dismissCallback = callback;

                if (amInterstitial != null) {
                    showLoadingDialog(appContext);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                pendingAction = action;
                                amInterstitial.show((Activity) appContext);
                                isAdLoading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } else if (fbInterstitial.isAdLoaded()) {
                    showLoadingDialog(appContext);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                pendingAction = action;
                                fbInterstitial.show();
                                isAdLoading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } else {
                    pendingAction = action;
                    retryLoad();
                    isAdLoading = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Sequence 3 tries Max, then AdMob, then Facebook. initialize itself loads neither of the
        // last two for this sequence, so they rely on whatever those fields already hold.
        if (adConfig.getAd_Sequence().equalsIgnoreCase("3") && isAdLoading) {
            try {
                dismissCallback = callback;

                if (maxInterstitial.isReady()) {
                    showLoadingDialog(appContext);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                pendingAction = action;
                                maxInterstitial.showAd("YOUR_MAX_PLACEMENT");
                                isAdLoading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } else if (amInterstitial != null) {
                    showLoadingDialog(appContext);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                pendingAction = action;
                                amInterstitial.show((Activity) appContext);
                                isAdLoading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } else if (fbInterstitial.isAdLoaded()) {
                    showLoadingDialog(appContext);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                pendingAction = action;
                                fbInterstitial.show();
                                isAdLoading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } else {
                    pendingAction = action;
                    retryLoad();
                    isAdLoading = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Appodeal is shown at once without the loading dialog, and isAdLoading is cleared before
        // pendingAction is set.
        if (adConfig.getAd_Sequence().equalsIgnoreCase("4") && isAdLoading) {
            try {
                dismissCallback = callback;

                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                    Appodeal.show((Activity) appContext, Appodeal.INTERSTITIAL);
                    isAdLoading = false;
                    pendingAction = action;
                } else if (amInterstitial != null) {
                    showLoadingDialog(appContext);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                pendingAction = action;
                                amInterstitial.show((Activity) appContext);
                                isAdLoading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } else if (fbInterstitial.isAdLoaded()) {
                    showLoadingDialog(appContext);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                loadingDialog.dismiss();
                                pendingAction = action;
                                fbInterstitial.show();
                                isAdLoading = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);
                } else {
                    pendingAction = action;
                    retryLoad();
                    isAdLoading = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // UnityAds.isInitialized reports the SDK state, not a loaded ad. This show passes no
        // listener, so UnityShowListener does not hear about it.
        if (adConfig.getAd_Sequence().equalsIgnoreCase("5") && isAdLoading) {
            try {
                dismissCallback = callback;

                if (UnityAds.isInitialized()) {
                    pendingAction = action;
                    UnityAds.show((Activity) appContext, "Interstitial_Android");
                    isAdLoading = false;
                } else if (startAppAd.isReady()) {
                    pendingAction = action;
                    startAppAd.showAd(new AdShowListener());
                    isAdLoading = false;
                } else {
                    pendingAction = action;
                    retryLoad();
                    isAdLoading = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Sequence 6 ignores isAdLoading and shows nothing: callback runs at once through
        // retryLoad.
        if (adConfig.getAd_Sequence().equalsIgnoreCase("6")) {
            dismissCallback = callback;
            pendingAction = action;
            // Marked as loading so that retryLoad's initialize does not run the callback a second time.
            isAdLoading = true;
            retryLoad();
        }
    }

    /**
     * Each call makes a new dialog and replaces the field. A user may cancel it by tapping
     * outside, yet the delayed runnable still calls dismiss and shows the ad.
     */
    public static void showLoadingDialog(Context context) {
        loadingDialog = new Dialog(context, R.style.Transparent);
        loadingDialog.setContentView(R.layout.babe_ads_dailog);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    /**
     * Builds a fresh Facebook interstitial from the stored id and starts its load. On error it
     * loads an AdMob interstitial with AdMobLoadCallback, which is how sequence 1 gets its second
     * choice.
     */
    public static void loadFacebookInterstitial() {
        adConfig = new AdsPrefs(appContext);
        //create facebook interstital
        fbInterstitial = new InterstitialAd(appContext, adConfig.getFB_Inter());

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The show path has already cleared isAdLoading, so initialize here starts the
                // next load before the caller's callback runs.
                if (!pendingAction.equals("Fail")) {
                    initialize(appContext, pendingAction);
                    dismissCallback.onAdAction();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.d("FBFBFBFBBFBBF", "===========>" + adError.getErrorMessage());

                // On a Facebook error the AdMob load begins; errors from starting it are only
                // printed.
                try {
                    adConfig = new AdsPrefs(appContext);
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(appContext, adConfig.getAM_Inter(), adRequest,
                            new AdMobLoadCallback());

                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Clearing isAdShowing lets finishActivityIfRequested ask for a show.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                isAdShowing = false;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                AdCounter.clicks++;
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                AdCounter.impressions++;
            }
        };

        fbInterstitial.loadAd(
                fbInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * Logs the Audience Network init result message; nothing waits for it.
     */
    public static class FacebookInitListener implements AudienceNetworkAds.InitListener {
        @Override
        public void onInitialized(AudienceNetworkAds.InitResult result) {
            Log.d("FBAudienceNetwork", result.getMessage());
        }
    }

}
