/* Stand-in for Appodeal: a native ad (never delivered). */
package com.appodeal.ads;

public interface NativeAd {
    String getTitle();

    String getDescription();

    String getCallToAction();

    String getAgeRestrictions();
}
