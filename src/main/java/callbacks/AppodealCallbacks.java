package callbacks;

import com.appodeal.ads.InterstitialCallbacks;

import ads.AdCounter;
import ads.AdManager;

/**
 * Interstitial callbacks of Appodeal (sequence 4). A load clears isAdShowing; a closed ad or a
 * failed load preloads again and runs the stored callback, unless the action is "Fail".
 */
public class AppodealCallbacks implements InterstitialCallbacks {
    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        AdManager.isAdShowing = false;
    }

    @Override
    public void onInterstitialFailedToLoad() {
        onInterstitialClosed();
    }

    @Override
    public void onInterstitialShown() {
        AdCounter.impressions++;
    }

    @Override
    public void onInterstitialShowFailed() {
        onInterstitialClosed();
    }

    @Override
    public void onInterstitialClicked() {
        AdCounter.clicks++;
    }

    @Override
    public void onInterstitialClosed() {
        if (!AdManager.pendingAction.equals("Fail")) {
            AdManager.initialize(AdManager.appContext, AdManager.pendingAction);
            if (AdManager.dismissCallback != null) AdManager.dismissCallback.onAdAction();
        }
    }

    @Override
    public void onInterstitialExpired() {
    }
}
