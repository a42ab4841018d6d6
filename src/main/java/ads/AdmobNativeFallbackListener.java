/*
 * End of the Facebook-first native chain (server_two 1): when the AdMob request from
 * FacebookNativeListener.onError fails, the container is cleared and given the NativeAdInflater
 * placeholder.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdmobNativeFallbackListener extends AdListener {


    private final FacebookNativeListener facebookNativeListener;

    public AdmobNativeFallbackListener(FacebookNativeListener facebookNativeListener) {
        this.facebookNativeListener = facebookNativeListener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("NativeAds", "Error");
        Log.e("admobNativeAds", "Error"+adError.getMessage());
        try {
            // Clearing first keeps the container at one child instead of stacking the new
            // placeholder on the earlier one.
            facebookNativeListener.container.removeAllViews();
            NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
            facebookNativeListener.container.addView(_fallbackViewFactory.inflateNativeAd(facebookNativeListener.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
