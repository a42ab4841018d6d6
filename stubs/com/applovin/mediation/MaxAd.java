/* Stand-in for AppLovin MAX: no ads are served (README). A loaded ad (never delivered). */
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
