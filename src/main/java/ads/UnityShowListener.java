/*
 * Listener for the Unity show started in AdManager.initialize for sequence 5. Completion, whatever
 * its state, calls AdManager.initialize with the pending action and runs the stored callback
 * unless the action is "Fail". A failed show clears isAdShowing and loads a StartApp ad with
 * StartAppListener instead.
 */
package ads;

import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityShowListener implements IUnityAdsShowListener {

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        if (!AdManager.pendingAction.equals("Fail")) {
            AdManager.initialize(AdManager.appContext, AdManager.pendingAction);
            AdManager.dismissCallback.onAdAction();
        }
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        AdManager.isAdShowing = false;
        AdManager.startAppAd = new StartAppAd(AdManager.appContext);
        AdManager.startAppAd.loadAd(new StartAppListener());
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {

    }

    @Override
    public void onUnityAdsShowClick(String placementId) {

    }
}
