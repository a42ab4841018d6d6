/*
 * First step of the Facebook-first native chain (server_two 1). On success it binds
 * NativeAdHelper.facebookNativeAd into the container. On error it requests an AdMob native ad
 * whose success replaces the container's contents with the large template.
 * AdmobNativeFallbackListener shows the placeholder if AdMob fails too and reads this object's
 * public context and container. Clicks and impressions feed the native counters.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.TemplateView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.AdsPrefs;

public class FacebookNativeListener implements NativeAdListener {
    public final Context context;
    public final ViewGroup container;
    public final AdsPrefs adsPrefs;

    public FacebookNativeListener(Context context, ViewGroup container, AdsPrefs adsPrefs) {
        this.context = context;
        this.container = container;
        this.adsPrefs = adsPrefs;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("fbbbbbbbbbbNativeAds", "Error" + adError.getErrorMessage());
        try {
            // Inflated up front so the success callback, which captures adView and templateMedium,
            // can attach and fill it without inflating again.
            final View adView = LayoutInflater.from(context).inflate(R.layout.babe_ads_native_ads_gg_temp, container, false);
            final TemplateView templateMedium = adView.findViewById(R.id.my_template_large);
            final TemplateView templateSmall = adView.findViewById(R.id.my_template_small);
            // Both templates start hidden; the success callback reveals only the large one.
            templateSmall.setVisibility(View.GONE);
            templateMedium.setVisibility(View.GONE);

            AdLoader adLoader = new AdLoader.Builder(context, adsPrefs.getAM_Native())
                    .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                            Log.e("NativeAds", "Loaded");
                            NativeAdStyles styles = new NativeAdStyles();
                            // Swapping in the template layout replaces the placeholder added by
                            // NativeAdHelper before the Facebook request.
                            container.removeAllViews();
                            container.addView(adView);
                            templateMedium.setVisibility(View.VISIBLE);
                            templateMedium.setStyles(styles);
                            templateMedium.setNativeAd(nativeAd);

                        }
                    })
                    .withAdListener(new AdmobNativeFallbackListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();
            // Exceptions from building or starting the request are printed and end the chain, so
            // the container keeps whatever it showed.
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            Log.e("NativeAds", "Loaded - FB");
            container.removeAllViews();
            // bindFacebookNativeAd only adds its layout, so clearing first leaves the container
            // holding just the bound ad.
            NativeAdHelper.bindFacebookNativeAd(NativeAdHelper.facebookNativeAd, container, context);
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
