/* Stand-in for Meta Audience Network: the colours of a rendered native ad. */
package com.facebook.ads;

/**
 * Each setter stores one colour and returns this object for chaining, but only the background
 * colour can be read back here. NativeBannerAdView.render uses only that one.
 */
public class NativeAdViewAttributes {
    private int backgroundColor;
    private int titleTextColor;
    private int descriptionTextColor;
    private int buttonBorderColor;
    private int buttonTextColor;
    private int buttonColor;

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        buttonBorderColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        buttonColor = color;
        return this;
    }
}
