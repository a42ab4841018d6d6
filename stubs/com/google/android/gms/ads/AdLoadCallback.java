/* Stand-in for Google Mobile Ads: the load callback of the full-screen formats. */
package com.google.android.gms.ads;

import standin.NoFill;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** The stand-in's answer to every load: error code 3, no fill. */
    public static void reportNoFill(AdLoadCallback<?> callback) {
        NoFill.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
