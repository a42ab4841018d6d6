/*
 * Success handler for the AdMob request in the Appodeal chain. It swaps the container's contents
 * for a pre-inflated template layout and shows the loaded ad in the large template. Both the
 * layout and the template come from FacebookAppodealFallbackListener.onError, which inflated them
 * before making the request.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.TemplateView;

public class AdmobNativeLoadedListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {

    private final FacebookAppodealFallbackListener facebookAppodealFallbackListener;
    private final View adView;
    private final TemplateView templateMedium;

    public AdmobNativeLoadedListener(FacebookAppodealFallbackListener facebookAppodealFallbackListener, View adView, TemplateView templateMedium) {

        this.facebookAppodealFallbackListener = facebookAppodealFallbackListener;
        this.adView = adView;
        this.templateMedium = templateMedium;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        Log.e("NativeAds", "Loaded");
        NativeAdStyles styles = new NativeAdStyles();
        // The layout was inflated but not attached, so it enters the container only here,
        // replacing the placeholder or Facebook view.
        facebookAppodealFallbackListener.appodealNativeCallbacks.container.removeAllViews();
        facebookAppodealFallbackListener.appodealNativeCallbacks.container.addView(adView);
        // The template was hidden before the request, so it becomes visible only once an ad exists
        // to fill it.
        templateMedium.setVisibility(View.VISIBLE);
        templateMedium.setStyles(styles);
        templateMedium.setNativeAd(nativeAd);
    }
}
