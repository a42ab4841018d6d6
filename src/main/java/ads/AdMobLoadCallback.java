package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;


/**
 * Load listener for the AdMob fallback after a Facebook error.
 */
public class AdMobLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {

        AdManager.amInterstitial = interstitialAd;

        Log.i("ContentValues", "onAdLoaded");
        AdManager.isAdShowing = false;

        // Stores amInterstitial before the callback is attached, so showInterstitial can find it.
        AdManager.amInterstitial.setFullScreenContentCallback(new AdMobFullScreenCallback(this));

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("ContentValues", loadAdError.getMessage());
        // On failure, any action other than "Fail" still runs the callback. initialize starts no
        // load here because isAdLoading is still true.
        if (AdManager.pendingAction.equals("Fail")) {
        } else {
            AdManager.initialize(AdManager.appContext, AdManager.pendingAction);
            if (AdManager.dismissCallback != null) AdManager.dismissCallback.onAdAction();
        }
    }
}
