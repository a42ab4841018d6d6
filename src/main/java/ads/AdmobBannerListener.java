/*
 * The AdMob template it was given is hidden on failure. The Facebook banner is loaded with
 * FacebookBannerFallbackListener, which renders it into the same container or falls back to the
 * placeholder. Every field is fixed at construction by NativeAdHelper.loadNativeBannerAd.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.TemplateView;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdsPrefs;

/**
 * Failure listener for the AdMob banner request (server_three 2). On failure it loads a Facebook
 * native banner. FacebookBannerFallbackListener reaches container, context and adViewAttributes
 * through this object, which is why they are public.
 */
public class AdmobBannerListener extends AdListener {

    public final TemplateView templateMedium;
    public final Context context;
    public final AdsPrefs prefs_obj;
    public final ViewGroup container;
    public final NativeAdViewAttributes adViewAttributes;

    public AdmobBannerListener(TemplateView templateMedium, Context context, AdsPrefs prefs_obj, ViewGroup container, NativeAdViewAttributes adViewAttributes) {
        this.templateMedium = templateMedium;
        this.context = context;
        this.prefs_obj = prefs_obj;
        this.container = container;
        this.adViewAttributes = adViewAttributes;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("NativebannerAds", "Error");
        Log.e("admobNativebannerAds", "Error" + adError.getMessage());
        // The placeholder added before the AdMob request stays in the container while the Facebook
        // banner loads.
        templateMedium.setVisibility(View.GONE);
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(context, prefs_obj.getFB_Native_Banner());

        // The fallback listener is given this exact NativeBannerAd because its onAdLoaded renders
        // that instance and ignores the Ad argument.
        FacebookBannerFallbackListener bannerFallbackListener = new FacebookBannerFallbackListener(this, nativeBannerAd);
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(bannerFallbackListener)
                        .build());

    }
}
