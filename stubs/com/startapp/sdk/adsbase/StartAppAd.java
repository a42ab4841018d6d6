/* Stand-in for Start.io (StartApp): an interstitial. A load always reports a failure; nothing shows. */
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import standin.NoFill;

public class StartAppAd extends Ad {
    private static boolean autoInterstitial = true;
    private static boolean splash = true;

    public StartAppAd(Context context) {
    }

    public static void disableAutoInterstitial() {
        autoInterstitial = false;
    }

    public static void disableSplash() {
        splash = false;
    }

    public boolean loadAd(AdEventListener listener) {
        // Every load fails here, posted through NoFill, where the SDK would fetch an ad from its
        // servers.
        if (listener != null) NoFill.post(() -> listener.onFailedToReceiveAd(this));
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (listener != null) NoFill.post(() -> listener.adNotDisplayed(this));
        return false;
    }
}
