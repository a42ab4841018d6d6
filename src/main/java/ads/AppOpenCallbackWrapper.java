/*
 * Wraps a caller-supplied full-screen callback for app-open ads: each event is passed to that
 * callback first when it is non-null, then the shared AppOpenAdManager fields are updated. Showing
 * sets the manager's isShowingAd flag. Dismissal clears that flag, drops the spent ad and starts
 * loading another one with the manager's own context, unit id, request and orientation.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenCallbackWrapper extends FullScreenContentCallback {
    public final AppOpenAdManager appOpenManager;
    public final FullScreenContentCallback callback;

    public AppOpenCallbackWrapper(AppOpenAdManager appOpenManager, FullScreenContentCallback callback) {
        this.appOpenManager = appOpenManager;
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (callback != null) callback.onAdDismissedFullScreenContent();
        appOpenManager.isShowingAd = false;
        appOpenManager.appOpenAd = null;
        // Load the next ad unless one is already available
        if (!appOpenManager.isAdAvailable()) {
            // The manager itself is passed as the load callback, so it is the one that receives
            // the next loaded ad.
            AppOpenAd.load(appOpenManager.context, appOpenManager.adUnitId, appOpenManager.adRequest,
                    appOpenManager.orientation, appOpenManager);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failure to show is only forwarded; isShowingAd and appOpenAd keep their current
        // values.
        if (callback != null) callback.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        if (callback != null) callback.onAdShowedFullScreenContent();
        appOpenManager.isShowingAd = true;
    }
}
