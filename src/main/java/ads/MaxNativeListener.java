/*
 * Handles the AppLovin MAX native loader created for server_two 3. A loaded ad replaces the
 * container's contents on a white background. The previously held MAX ad is destroyed first, so
 * NativeAdHelper keeps only one. A failure starts an AdMob native request shown in the large
 * template, and AdmobMaxFallbackListener takes over if AdMob fails too, reading this object's
 * public fields.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.AdsPrefs;

public class MaxNativeListener extends MaxNativeAdListener {

    public final ViewGroup container;
    public final Context context;
    public final AdsPrefs prefs;

    public MaxNativeListener(ViewGroup container, Context context, AdsPrefs prefs) {
        this.container = container;
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public void onNativeAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onNativeAdLoadFailed(String s, MaxError maxError) {
        // The failing ad unit id in the first parameter is not used.
        Log.d("MAXADSLOADING", "ERRROR" + maxError);
        try {
            // Inflated against the container for layout params only; it is attached when the AdMob
            // ad loads.
            final View adView = LayoutInflater.from(context).inflate(R.layout.babe_ads_native_ads_gg_temp, container, false);
            final TemplateView templateMedium = adView.findViewById(R.id.my_template_large);
            final TemplateView templateSmall = adView.findViewById(R.id.my_template_small);
            // Both templates start hidden; only the large one is revealed on success.
            templateSmall.setVisibility(View.GONE);
            templateMedium.setVisibility(View.GONE);
            AdLoader adLoader = new AdLoader.Builder(context, prefs.getAM_Native())
                    .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {

                            Log.e("NativeAds", "Loaded");

                            NativeAdStyles styles = new NativeAdStyles();
                            container.removeAllViews();
                            container.addView(adView);

                                templateMedium.setVisibility(View.VISIBLE);
                                templateMedium.setStyles(styles);
                                templateMedium.setNativeAd(nativeAd);

                        }
                    })
                    .withAdListener(new AdmobMaxFallbackListener(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build();


            // Exceptions from building or loading are printed and end the chain, leaving the
            // placeholder from NativeAdHelper in place.
            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        // Destroys the previous load's ad through the shared loader before the reference is
        // overwritten; on the first load maxAd is null and nothing is destroyed.
        if (NativeAdHelper.maxAd != null){
            NativeAdHelper.maxNativeAdLoader.destroy(NativeAdHelper.maxAd);
        }
        // Kept so the next successful load can destroy it.
        NativeAdHelper.maxAd = maxAd;
        container.removeAllViews();
        // The white background is set on the container itself and persists after later swaps to
        // other views.
        container.setBackgroundColor(Color.parseColor("#ffffff"));
        container.addView(maxNativeAdView);
        Log.d("MAXADSLOADING", "LOADED ADS MAX");
    }

}
