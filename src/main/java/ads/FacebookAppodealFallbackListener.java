/*
 * Second step of the Appodeal native chain, reacting to the Facebook load started in
 * AppodealNativeCallbacks.onNativeFailedToLoad. On success it binds
 * NativeAdHelper.facebookNativeAd into the Appodeal container. On error it requests an AdMob
 * native ad, with success going to AdmobNativeLoadedListener and failure to
 * AdmobAppodealFallbackListener. Clicks and impressions feed the native counters in AdCounter.
 */
package ads;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.TemplateView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;


public class FacebookAppodealFallbackListener implements NativeAdListener {

    public final AppodealNativeCallbacks appodealNativeCallbacks;

    public FacebookAppodealFallbackListener(AppodealNativeCallbacks appodealNativeCallbacks) {
        this.appodealNativeCallbacks = appodealNativeCallbacks;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("fbbbbbbbbbbNativeAds", "Error" + adError.getErrorMessage());
        try {
            // The template layout is inflated but not attached; it reaches the container only if
            // AdmobNativeLoadedListener runs.
            final View adView = LayoutInflater.from(appodealNativeCallbacks.context).inflate(R.layout.babe_ads_native_ads_gg_temp, appodealNativeCallbacks.container, false);
            final TemplateView templateMedium = adView.findViewById(R.id.my_template_large);
            final TemplateView templateSmall = adView.findViewById(R.id.my_template_small);
            // Both templates start hidden; AdmobNativeLoadedListener later reveals only the large
            // one.
            templateSmall.setVisibility(View.GONE);
            templateMedium.setVisibility(View.GONE);
            AdLoader adLoader = new AdLoader.Builder(appodealNativeCallbacks.context, appodealNativeCallbacks.prefs.getAM_Native())
                    .forNativeAd(new AdmobNativeLoadedListener(this, adView, templateMedium))
                    .withAdListener(new AdmobAppodealFallbackListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();
            // Any exception while building or starting the request is printed and ends the chain,
            // leaving the container as it was.
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onAdLoaded(Ad ad) {

        try {
            Log.e("NativeAds", "Loaded - FB");
            // Cleared first because bindFacebookNativeAd adds its layout without removing existing
            // views.
            appodealNativeCallbacks.container.removeAllViews();
            NativeAdHelper.bindFacebookNativeAd(NativeAdHelper.facebookNativeAd, appodealNativeCallbacks.container, appodealNativeCallbacks.context);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
        // The counters are static and shared by every native listener, so they total across all
        // chains.
        AdCounter.nativeAdClicks++;
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdCounter.nativeAdImpressions++;
    }
}
