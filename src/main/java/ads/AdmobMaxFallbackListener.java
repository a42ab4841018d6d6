/*
 * Second fallback of the MAX native chain. When the AdMob request made after a MAX failure fails,
 * it loads a Facebook native ad whose outcome FacebookMaxFallbackListener handles. The container,
 * context and prefs all come from the held MaxNativeListener.
 */
package ads;

import android.util.Log;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdmobMaxFallbackListener extends AdListener {

    public final MaxNativeListener maxNativeListener;


    public AdmobMaxFallbackListener(MaxNativeListener maxNativeListener) {
        this.maxNativeListener = maxNativeListener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("NativeAds", "Error");
        Log.e("admobNativeAds", "Error"+adError.getMessage());
        // Stored in the shared static field because FacebookMaxFallbackListener binds that field,
        // not its callback argument.
        NativeAdHelper.facebookNativeAd = new NativeAd(maxNativeListener.context, maxNativeListener.prefs.getFB_Native());

        FacebookMaxFallbackListener maxFallbackListener = new FacebookMaxFallbackListener(this);
        NativeAdHelper.facebookNativeAd.loadAd(
                NativeAdHelper.facebookNativeAd.buildLoadAdConfig()
                        .withAdListener(maxFallbackListener)
                        .build());
    }
}
