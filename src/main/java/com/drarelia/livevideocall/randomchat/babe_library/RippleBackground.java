/*
 * Turns a RelativeLayout into a pulsing backdrop by inserting a circle view behind its children
 * and animating it forever. startRippleAnimation builds the circle and its animator together and
 * keeps only the newest animator in rippleAnimator.
 */
package com.drarelia.livevideocall.randomchat.babe_library;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout behind whose children a circle grows and fades, again and again, once
 * startRippleAnimation() is called.
 */
public class RippleBackground extends RelativeLayout {
    public ObjectAnimator rippleAnimator;

    protected RippleBackground(){
        super(null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call inserts another circle at index 0 and replaces rippleAnimator, so calling it twice
     * leaves two pulsing circles with only the second one reachable through the field.
     */
    public void startRippleAnimation() {
        View ripple = new View(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x551565C0);
        ripple.setBackground(circle);
        // The circle starts at 200 by 200 pixels, and scaling to 3 makes it 600 by 600 while its
        // alpha falls from 1 to 0 over 3000 ms.
        LayoutParams params = new LayoutParams(200, 200);
        params.addRule(CENTER_IN_PARENT);
        addView(ripple, 0, params);
        rippleAnimator = ObjectAnimator.ofPropertyValuesHolder(ripple,
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 3f),
                android.animation.PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 3f),
                android.animation.PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
        rippleAnimator.setDuration(3000);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.start();
    }
}
