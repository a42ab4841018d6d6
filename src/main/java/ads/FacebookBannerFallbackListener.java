/*
 * End of the AdMob-first banner chain, handling the Facebook native banner started in
 * AdmobBannerListener. On success it renders the ad into the shared container; on error it shows
 * the NativeAdInflater placeholder banner. Clicks and impressions feed the banner counters in
 * AdCounter.
 */
package ads;

import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;


public class FacebookBannerFallbackListener implements NativeAdListener {
    private final AdmobBannerListener admobBannerListener;
    /**
     * Kept because onAdLoaded renders this exact NativeBannerAd; the Ad callback argument is not
     * used.
     */
    private final NativeBannerAd nativeBannerAd;

    public FacebookBannerFallbackListener(AdmobBannerListener admobBannerListener, NativeBannerAd nativeBannerAd) {
        this.admobBannerListener = admobBannerListener;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            // Clearing before adding keeps the placeholder as the only child.
            admobBannerListener.container.removeAllViews();
            NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
            admobBannerListener.container.addView(_fallbackViewFactory.inflateBannerAd(admobBannerListener.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            // Rendering happens before the container is cleared, so if render throws, the current
            // content remains.
            View adView = NativeBannerAdView.render(admobBannerListener.context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, admobBannerListener.adViewAttributes);
            Log.e("Native Ad", "Loaded");
            Log.e("NativeAds", "Loaded - FB");
            admobBannerListener.container.removeAllViews();
            // The 5-pixel padding is set on the container itself and persists after later content
            // swaps.
            admobBannerListener.container.setPadding(5,5,5,5);
            admobBannerListener.container.addView(adView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
        AdCounter.bannerAdClicks++;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdCounter.bannerAdImpressions++;
    }
}
