package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.NativeAdStyles;

/**
 * Frame for an AdMob native ad, declared in babe_ads_native_ads_gg_temp. It takes the styles and
 * then the ad that loaded.
 */
public class TemplateView extends FrameLayout {
    public NativeAdStyles styles;
    public NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeAdStyles styles) {
        this.styles = styles;
        if (styles.mainBackgroundColor != null) setBackground(styles.mainBackgroundColor);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
