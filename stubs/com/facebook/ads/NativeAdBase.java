/* Stand-in for Meta Audience Network: a native ad. A load always reports no fill, so it holds no assets. */
package com.facebook.ads;

import standin.NoFill;

/**
 * Unlike Audience Network, which can fill a request, loadAd here only reports AdError.NO_FILL to
 * the listener it was built with. isAdLoaded stays false, and every text getter gives null or
 * false.
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;

    NativeAdBase(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void destroy() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        if (config.listener != null) NoFill.post(() -> config.listener.onError(this, AdError.NO_FILL));
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
