/*
 * Load listener for the StartApp fallback. Success only clears AdManager.isAdShowing; failure also
 * calls AdManager.initialize with the pending action and runs any stored callback, so the caller
 * continues without an ad.
 */
package ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;


public class StartAppListener implements AdEventListener {

    @Override
    public void onReceiveAd(Ad ad) {
        // Callback for successfully loaded ad
        AdManager.isAdShowing = false;

    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // Callback for failing to load ad
        AdManager.isAdShowing = false;
        AdManager.initialize(AdManager.appContext, AdManager.pendingAction);
        if (AdManager.dismissCallback != null) AdManager.dismissCallback.onAdAction();

    }
}
