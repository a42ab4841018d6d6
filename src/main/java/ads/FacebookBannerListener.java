/*
 * First step of the Facebook-first banner chain (server_three 1). On success it renders the native
 * banner at the fixed 50 height with the given attributes. On error it requests an AdMob native ad
 * shown in the small template of a freshly inflated layout, and AdmobBannerFallbackListener shows
 * the placeholder if that fails too. Clicks and impressions feed the banner counters.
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
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.AdsPrefs;

public class FacebookBannerListener implements NativeAdListener {
    public final Context context;
    public final ViewGroup container;
    public final AdsPrefs adsPrefs;
    /**
     * The same NativeBannerAd that was passed to loadAd; onAdLoaded renders it rather than the Ad
     * argument.
     */
    public final NativeBannerAd nativeBannerAd;
    /**
     * Colors applied by NativeBannerAdView.render, fixed by loadNativeBannerAd.
     */
    public final NativeAdViewAttributes adViewAttributes;

    public FacebookBannerListener(Context context, ViewGroup container, AdsPrefs adsPrefs, NativeBannerAd nativeBannerAd, NativeAdViewAttributes adViewAttributes) {
        this.context = context;
        this.container = container;
        this.adsPrefs = adsPrefs;
        this.nativeBannerAd = nativeBannerAd;
        this.adViewAttributes = adViewAttributes;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        try {
            // Inflated against the container for layout params only; it is attached only when an
            // AdMob ad arrives.
            final View adView = LayoutInflater.from(context).inflate(R.layout.babe_ads_native_ads_gg_temp, container, false);
            // The variable named templateMedium holds the small template and templateSmall the
            // large one, so only the small template is ever shown here, matching the AdMob banner
            // case in loadNativeBannerAd.
            final TemplateView templateMedium = adView.findViewById(R.id.my_template_small);
            final TemplateView templateSmall = adView.findViewById(R.id.my_template_large);
            templateSmall.setVisibility(View.GONE);
            templateMedium.setVisibility(View.GONE);

            AdLoader adLoader = new AdLoader.Builder(context, adsPrefs.getAM_Native())
                    .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                            Log.e("NativeAds", "Loaded");
                            NativeAdStyles styles = new NativeAdStyles();
                            // Replaces whatever the container holds with the template layout
                            // before filling it, so the ad appears in an attached view.
                            container.removeAllViews();
                            container.addView(adView);
                            templateMedium.setVisibility(View.VISIBLE);
                            templateMedium.setStyles(styles);
                            templateMedium.setNativeAd(nativeAd);
                        }
                    })
                    .withAdListener(new AdmobBannerFallbackListener(this, templateMedium))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();
            // A plain AdRequest with no extras; exceptions from building or loading are printed
            // and the container is left unchanged.
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            View adView = NativeBannerAdView.render(context, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, adViewAttributes);
            Log.e("Native Ad", "Loaded");
            Log.e("NativeAds", "Loaded - FB");
            // Cleared only after render succeeds, so the placeholder is replaced only when there
            // is a view to show.
            container.removeAllViews();
            container.setPadding(5,5,5,5);
            container.addView(adView);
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
