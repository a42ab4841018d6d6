package listeners;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import ads.AdCounter;
import ads.AdManager;

/**
 * Display listener of the StartApp interstitial (sequence 5). A hidden or undisplayed ad preloads
 * again and runs the stored callback, unless the action is "Fail".
 */
public class AdShowListener implements AdDisplayListener {
    @Override
    public void adHidden(Ad ad) {
        if (!AdManager.pendingAction.equals("Fail")) {
            AdManager.initialize(AdManager.appContext, AdManager.pendingAction);
            if (AdManager.dismissCallback != null) AdManager.dismissCallback.onAdAction();
        }
    }

    @Override
    public void adDisplayed(Ad ad) {
        AdCounter.impressions++;
    }

    @Override
    public void adClicked(Ad ad) {
        AdCounter.clicks++;
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        adHidden(ad);
    }
}
