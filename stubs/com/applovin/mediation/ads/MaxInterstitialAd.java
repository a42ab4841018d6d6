/* Stand-in for AppLovin MAX: an interstitial. A load always reports no fill. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import standin.NoFill;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Never loads: the listener only ever gets the no-fill failure through NoFill.post, never
        // onAdLoaded.
        if (listener != null) NoFill.post(() -> listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL_ERROR));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(String placement) {
    }
}
