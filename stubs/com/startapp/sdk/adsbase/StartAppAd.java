/* Stand-in for Start.io (StartApp): an interstitial. A load always reports a failure; nothing shows. */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import standin.NoFill;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public boolean loadAd(AdEventListener listener) {
        if (listener != null) NoFill.post(() -> listener.onFailedToReceiveAd(this));
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (listener != null) NoFill.post(() -> listener.adNotDisplayed(this));
        return false;
    }
}
