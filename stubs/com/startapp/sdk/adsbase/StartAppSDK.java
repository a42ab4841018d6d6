/* Stand-in for Start.io (StartApp): no ads are served (README); initialisation is accepted. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    private static String appId;

    public static void init(Context context, String applicationId, boolean returnAdsEnabled) {
        appId = applicationId;
    }
}
