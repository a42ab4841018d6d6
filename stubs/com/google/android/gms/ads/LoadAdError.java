/* Stand-in for Google Mobile Ads: the error a failed load reports. */
package com.google.android.gms.ads;

import standin.NoFill;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, NoFill.MESSAGE, "com.google.android.gms.ads");
    }
}
