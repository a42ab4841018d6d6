/*
 * Stand-in for Material's Snackbar: a message bar added at the bottom of the given view's content
 * frame, removed again when its time is up.
 */
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final TextView bar;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new TextView(parent.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(Color.rgb(50, 50, 50));
        bar.setPadding(32, 24, 32, 24);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        View frame = view;
        while (!(frame instanceof FrameLayout) && frame.getParent() instanceof View) frame = (View) frame.getParent();
        return new Snackbar((ViewGroup) frame, text, duration);
    }

    public View getView() {
        return bar;
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(() -> parent.removeView(bar), duration == LENGTH_LONG ? 2750 : 1500);
    }
}
