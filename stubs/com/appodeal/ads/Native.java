/* Stand-in for Appodeal: native ad settings. */
package com.appodeal.ads;

public class Native {
    public enum MediaAssetType {
        ICON,
        IMAGE,
        ALL
    }
}
