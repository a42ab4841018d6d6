/* Stand-in for Meta Audience Network: the listener of a native ad. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
