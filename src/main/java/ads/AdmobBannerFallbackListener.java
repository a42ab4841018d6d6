/*
 * Final failure handler of the Facebook-first banner chain (server_three 1). When the AdMob native
 * request built in FacebookBannerListener.onError fails, it hides that request's template. It then
 * puts the NativeAdInflater placeholder banner into the container held by FacebookBannerListener.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdmobBannerFallbackListener extends AdListener {

    private final FacebookBannerListener facebookBannerListener;
    private final TemplateView templateMedium;

    public AdmobBannerFallbackListener(FacebookBannerListener facebookBannerListener, TemplateView templateMedium) {
        this.facebookBannerListener = facebookBannerListener;
        this.templateMedium = templateMedium;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("NativebannerAds", "Error");
        Log.e("admobNativebannerAds", "Error"+adError.getMessage());
        // The template was never filled on this path, so it stays hidden.
        templateMedium.setVisibility(View.GONE);
        try {
            facebookBannerListener.container.removeAllViews();
            NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
            facebookBannerListener.container.addView(_fallbackViewFactory.inflateBannerAd(facebookBannerListener.context));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
