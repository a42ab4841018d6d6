/*
 * Failure handler for the AdMob-first native chain (server_two 2). On failure it loads a Facebook
 * native ad and passes itself to FacebookNativeFallbackListener. That listener reads the public
 * context and container to show either the ad or the placeholder.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AdsPrefs;

public class AdmobNativeListener extends AdListener {

    public final Context context;
    public final AdsPrefs prefs;
    public final ViewGroup container;

    public AdmobNativeListener(Context context, AdsPrefs prefs, ViewGroup container) {
        this.context = context;
        this.prefs = prefs;
        this.container = container;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("NativeAds", "Error");
        Log.e("admobNativeAds", "Error" + adError.getMessage());
        // Replaces NativeAdHelper.facebookNativeAd; the fallback listener's onAdLoaded binds
        // whatever that static field holds when it fires.
        NativeAdHelper.facebookNativeAd = new NativeAd(context, prefs.getFB_Native());

        FacebookNativeFallbackListener nativeFallbackListener = new FacebookNativeFallbackListener(this);
        NativeAdHelper.facebookNativeAd.loadAd(
                NativeAdHelper.facebookNativeAd.buildLoadAdConfig()
                        .withAdListener(nativeFallbackListener)
                        .build());

    }
}
