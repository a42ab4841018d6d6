/* Stand-in for MaterialRippleLayout: a FrameLayout around its child, without the ripple. */
package com.balysv.materialripple;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialRippleLayout extends FrameLayout {
    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
