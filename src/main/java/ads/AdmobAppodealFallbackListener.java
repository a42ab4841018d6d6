/*
 * Final step of the Appodeal native chain. When the AdMob request that follows a failed Facebook
 * attempt also fails, the container's contents are replaced with the NativeAdInflater placeholder.
 * The container and context are reached through FacebookAppodealFallbackListener and its
 * AppodealNativeCallbacks.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdmobAppodealFallbackListener extends AdListener {

    private final FacebookAppodealFallbackListener facebookAppodealFallbackListener;

    public AdmobAppodealFallbackListener(FacebookAppodealFallbackListener facebookAppodealFallbackListener) {
        this.facebookAppodealFallbackListener = facebookAppodealFallbackListener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.e("NativeAds", "Error");
        Log.e("admobNativeAds", "Error" + adError.getMessage());
        // If inflation throws after removeAllViews, the error is only printed and the container
        // stays empty.
        try {
            facebookAppodealFallbackListener.appodealNativeCallbacks.container.removeAllViews();
            NativeAdInflater _fallbackViewFactory = new NativeAdInflater();
            facebookAppodealFallbackListener.appodealNativeCallbacks.container.addView(_fallbackViewFactory.inflateNativeAd(facebookAppodealFallbackListener.appodealNativeCallbacks.context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
