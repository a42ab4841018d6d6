/*
 * Final step of the MAX native chain, handling the Facebook native load started by
 * AdmobMaxFallbackListener. It reaches the container and context through that listener's
 * MaxNativeListener. On success it binds the shared NativeAdHelper.facebookNativeAd; on error it
 * shows the NativeAdInflater placeholder. Clicks and impressions feed the native counters.
 */
package ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;


public class FacebookMaxFallbackListener implements NativeAdListener {

    private final AdmobMaxFallbackListener admobMaxFallbackListener;

    public FacebookMaxFallbackListener(AdmobMaxFallbackListener admobMaxFallbackListener) {
        this.admobMaxFallbackListener = admobMaxFallbackListener;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("fbbbbbbbbbbNativeAds", "Error" + adError.getErrorMessage());
        try {
            // Clearing before the placeholder goes in keeps the container at one child, whatever
            // it showed before.
            admobMaxFallbackListener.maxNativeListener.container.removeAllViews();
            NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
            admobMaxFallbackListener.maxNativeListener.container.addView(_fallbackViewFactory.inflateNativeAd(admobMaxFallbackListener.maxNativeListener.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

        try {
            Log.e("NativeAds", "Loaded - FB");
            admobMaxFallbackListener.maxNativeListener.container.removeAllViews();
            // Binds the static field rather than the Ad argument, relying on
            // AdmobMaxFallbackListener having stored this request's ad there just before loading;
            // the container is emptied first because binding only adds.
            NativeAdHelper.bindFacebookNativeAd(NativeAdHelper.facebookNativeAd, admobMaxFallbackListener.maxNativeListener.container, admobMaxFallbackListener.maxNativeListener.context);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
        AdCounter.nativeAdClicks++;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdCounter.nativeAdImpressions++;
    }
}
