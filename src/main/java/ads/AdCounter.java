package ads;

import android.app.Activity;

import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.messages.QBPushNotifications;
import com.quickblox.messages.model.QBEvent;

import java.util.ArrayList;

import app.ads.AdsPrefs;

/**
 * The one visit counter that screens share to show an interstitial every Extra_Id visits, and the
 * click and impression statistics that the ad listeners bump. Loads and shows go through
 * AdManager with the action "false", so a dismissed ad preloads the next one.
 */
public class AdCounter {
    public static int count;
    public static int clicks, impressions;
    public static int nativeAdClicks, nativeAdImpressions;
    public static int bannerAdClicks, bannerAdImpressions;

    public static void loadInterstitialAd(Activity activity) {
        AdManager.initialize(activity, "false");
    }

    public static void loadInterstitial(Activity activity) {
        loadInterstitialAd(activity);
    }

    public static void loadAd(Activity activity) {
        loadInterstitialAd(activity);
    }

    public static void load(Activity activity) {
        loadInterstitialAd(activity);
    }

    public static void showInterstitialAd(Activity activity) {
        // A screen may show before any load has read the configuration.
        if (AdManager.adConfig == null) AdManager.adConfig = new AdsPrefs(activity);
        AdManager.showInterstitial(activity, "false", () -> {
        });
    }

    public static void showInterstitial(Activity activity) {
        showInterstitialAd(activity);
    }

    public static void showAd(Activity activity) {
        showInterstitialAd(activity);
    }

    public static void show(Activity activity) {
        showInterstitialAd(activity);
    }

    /**
     * Shows an interstitial when one is ready, then finishes the activity. The load comes first, so
     * that with nothing to show the activity finishes at once.
     */
    public static void showBackAd(Activity activity) {
        loadInterstitialAd(activity);
        logEvent(activity, "true");
    }

    public static void logEvent(Activity activity, String finish) {
        if (AdManager.adConfig == null) AdManager.adConfig = new AdsPrefs(activity);
        AdManager.finishActivityIfRequested(activity, finish);
    }

    public static void increment(Activity activity) {
        count++;
    }

    /** On the Extra_Id-th visit the counter starts again and an interstitial is shown. */
    public static void showIfReady(Activity activity) {
        AdsPrefs prefs = new AdsPrefs(activity);
        if (prefs.getAdd_Status().equals("1") && count >= Integer.parseInt(prefs.getExtra_Id())) {
            count = 0;
            loadInterstitialAd(activity);
            showInterstitialAd(activity);
        }
    }

    /** Not an ad: the push that tells the called users who is calling them. */
    public static void sendCallPush(ArrayList<Integer> userIds, String callerName) {
        QBEvent event = new QBEvent();
        StringifyArrayList<Integer> recipients = new StringifyArrayList<>();
        recipients.addAll(userIds);
        event.setUserIds(recipients);
        event.setMessage(callerName + " is calling you");
        QBPushNotifications.createEvent(event).performAsync(null);
    }
}
