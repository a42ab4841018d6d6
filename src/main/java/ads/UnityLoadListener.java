/*
 * Listener for the Unity load started in AdManager.initialize for sequence 5. Success clears
 * AdManager.isAdShowing; failure also creates a StartApp ad and loads it with StartAppListener as
 * the next fallback.
 */
package ads;

import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class UnityLoadListener implements IUnityAdsLoadListener {
    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        AdManager.isAdShowing = false;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        AdManager.isAdShowing = false;
        // Fall back to a StartApp interstitial
        AdManager.startAppAd = new StartAppAd(AdManager.appContext);
        AdManager.startAppAd.loadAd(new StartAppListener());
    }
}
