/*
 * Stand-in for Appodeal: no ads are served (README). Initialisation is accepted; every cache
 * request reports a failed load to the callbacks set for that type, posted on the main looper.
 */
package com.appodeal.ads;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

import standin.NoFill;

public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int NATIVE = 512;

    private static InterstitialCallbacks interstitialCallbacks;
    private static NativeCallbacks nativeCallbacks;

    /**
     * Accepted without loading anything, so auto-caching never fires a callback; only cache()
     * does.
     */
    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    public static void cache(Activity activity, int adTypes) {
        cache(activity, adTypes, 1);
    }

    /**
     * count is ignored; each requested type whose callbacks are set gets only its failed-to-load
     * call.
     */
    public static void cache(Activity activity, int adTypes, int count) {
        NoFill.post(() -> {
            if ((adTypes & INTERSTITIAL) != 0 && interstitialCallbacks != null) {
                interstitialCallbacks.onInterstitialFailedToLoad();
            }
            if ((adTypes & NATIVE) != 0 && nativeCallbacks != null) {
                nativeCallbacks.onNativeFailedToLoad();
            }
        });
    }

    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setNativeCallbacks(NativeCallbacks callbacks) {
        nativeCallbacks = callbacks;
    }

    public static void setRequiredNativeMediaAssetType(Native.MediaAssetType type) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static List<NativeAd> getNativeAds(int count) {
        return Collections.emptyList();
    }
}
