/*
 * Receives the result of the AdMob interstitial load that AdManager.initialize starts for sequence
 * 2. A loaded ad goes into AdManager.amInterstitial with FallbackFullScreenCallback attached. A
 * failed load instead builds a Facebook interstitial into AdManager.fbInterstitial and loads it
 * with its own listener. Either ad is later shown by showInterstitial, and the close and error
 * handlers call AdManager.initialize with pendingAction before running dismissCallback.
 */
package ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;


public class FacebookFallbackLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

        // The loaded ad is published through AdManager's static field, where showInterstitial
        // finds it, and FallbackFullScreenCallback is attached before any show.
        AdManager.amInterstitial = interstitialAd;

        Log.i("ContentValues", "onAdLoaded");
        AdManager.isAdShowing = false;

        AdManager.amInterstitial.setFullScreenContentCallback(new FallbackFullScreenCallback(this));

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Uses AdManager.adConfig as re-read by initialize just before the AdMob load.
        Log.i("ContentValues", loadAdError.getMessage());
        //create facebook interstital
        AdManager.fbInterstitial = new InterstitialAd(AdManager.appContext, AdManager.adConfig.getFB_Inter());

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The show paths clear isAdLoading after showing, so this initialize begins the
                // next load before the callback runs.
                if (!AdManager.pendingAction.equals("Fail")) {
                    AdManager.initialize(AdManager.appContext, AdManager.pendingAction);
                    AdManager.dismissCallback.onAdAction();
                }
            }

            // Unlike loadFacebookInterstitial's error handler, this one tries no further network.
            // Unless the action is "Fail", the callback runs so the caller goes on without an ad.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (AdManager.pendingAction.equals("Fail")) {
                } else {
                    AdManager.initialize(AdManager.appContext, AdManager.pendingAction);
                    if (AdManager.dismissCallback != null) AdManager.dismissCallback.onAdAction();
                }
            }

            // Clearing isAdShowing lets finishActivityIfRequested request a show.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                AdManager.isAdShowing = false;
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

        AdManager.fbInterstitial.loadAd(
                AdManager.fbInterstitial.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }
}
