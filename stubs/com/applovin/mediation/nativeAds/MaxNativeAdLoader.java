/* Stand-in for AppLovin MAX: the native ad loader. A load always reports no fill. */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import standin.NoFill;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Never loads: the listener only ever gets the no-fill failure through NoFill.post.
        if (listener != null) NoFill.post(() -> listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL_ERROR));
    }

    public void destroy(MaxAd ad) {
    }
}
