package ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Listener of the MAX interstitial (sequence 3). A load clears isAdShowing; a hidden ad or a failed
 * load preloads again and runs the stored callback, unless the action is "Fail".
 */
public class MaxInterstitialListener implements MaxAdListener {
    @Override
    public void onAdLoaded(MaxAd ad) {
        AdManager.isAdShowing = false;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (!AdManager.pendingAction.equals("Fail")) {
            AdManager.initialize(AdManager.appContext, AdManager.pendingAction);
            if (AdManager.dismissCallback != null) AdManager.dismissCallback.onAdAction();
        }
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AdCounter.clicks++;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("MAXADSLOADING", "ERRROR" + error);
        onAdHidden(null);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        onAdHidden(ad);
    }
}
