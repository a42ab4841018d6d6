/*
 * Stand-in for Unity Ads: no ads are served (README). Initialisation reports done; a load reports
 * no fill and a show reports that nothing is ready, posted on the main looper.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import standin.NoFill;

public class UnityAds {
    private static boolean initialized;

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }

    public enum UnityAdsShowError { NOT_INITIALIZED, NOT_READY, VIDEO_PLAYER_ERROR, INVALID_ARGUMENT, NO_CONNECTION, ALREADY_SHOWING, INTERNAL_ERROR, TIMEOUT }

    public enum UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    public static void initialize(Context context, String gameId, boolean testMode) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (listener != null) {
            NoFill.post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, NoFill.MESSAGE));
        }
    }

    public static void show(Activity activity, String placementId) {
        show(activity, placementId, null);
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (listener != null) {
            NoFill.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not ready"));
        }
    }
}
