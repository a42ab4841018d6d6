/* Stand-in for Start.io (StartApp): no ads are served (README). An ad. */
package com.startapp.sdk.adsbase;

public abstract class Ad {
    public boolean isReady() {
        return false;
    }
}
