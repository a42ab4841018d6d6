/*
 * End of the AdMob-first native chain (server_two 2), handling the Facebook native load started by
 * AdmobNativeListener. On success it binds the shared NativeAdHelper.facebookNativeAd into that
 * listener's container; on error it shows the NativeAdInflater placeholder. Clicks and impressions
 * feed the native counters in AdCounter.
 */
package ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;


public class FacebookNativeFallbackListener implements NativeAdListener {


    private final AdmobNativeListener admobNativeListener;

    public FacebookNativeFallbackListener(AdmobNativeListener admobNativeListener) {
        this.admobNativeListener = admobNativeListener;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("fbbbbbbbbbbNativeAds", "Error" + adError.getErrorMessage());
            try {
                // Removing first prevents the new placeholder from stacking on the one added
                // before the AdMob request.
                admobNativeListener.container.removeAllViews();
                NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
                admobNativeListener.container.addView(_fallbackViewFactory.inflateNativeAd(admobNativeListener.context));
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onAdLoaded(Ad ad) {

        try {
            Log.e("NativeAds", "Loaded - FB");
            admobNativeListener.container.removeAllViews();
            // The static field holds the ad AdmobNativeListener created just before loading; the
            // container is emptied first because binding only adds.
            NativeAdHelper.bindFacebookNativeAd(NativeAdHelper.facebookNativeAd, admobNativeListener.container, admobNativeListener.context);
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
