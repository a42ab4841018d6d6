/* Stand-in for Appodeal: a native ad's media view. */
package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeMediaView extends FrameLayout {
    public NativeMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
