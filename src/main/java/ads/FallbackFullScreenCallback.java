package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen listener for ads delivered by FacebookFallbackLoadCallback. It behaves the same as
 * AdMobFullScreenCallback.
 */
public class FallbackFullScreenCallback extends FullScreenContentCallback {

    public FallbackFullScreenCallback(FacebookFallbackLoadCallback facebookFallbackLoadCallback) {
    }

    @Override
    public void onAdClicked() {
        // Code to be executed when the user clicks on an ad.
        super.onAdClicked();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Code to be executed when the ad is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        // Clearing amInterstitial keeps showInterstitial from reusing a consumed ad.
        AdManager.amInterstitial = null;
        // Preloads the next ad, then runs the callback. "Fail" skips both.
        if (!AdManager.pendingAction.equals("Fail")) {
            AdManager.initialize(AdManager.appContext, AdManager.pendingAction);
            AdManager.dismissCallback.onAdAction();
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Code to be executed when the ad fails to show: the same as a dismissal.
        super.onAdFailedToShowFullScreenContent(adError);
        onAdDismissedFullScreenContent();

    }

    @Override
    public void onAdImpression() {
        // Code to be executed when an impression is recorded
        // for an ad.
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Code to be executed when the ad is displayed.
        AdManager.amInterstitial = null;
        Log.d("TAG", "The ad was shown.");


    }

}
