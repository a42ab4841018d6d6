/* Stand-in for Meta Audience Network: renders a loaded native banner (never reached: nothing loads). */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50,
        HEIGHT_100,
        HEIGHT_120
    }

    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(attributes.getBackgroundColor());
        return view;
    }
}
