/*
 * Stand-in for Material's Snackbar: a message bar with an optional action button, added at the
 * bottom of the given view's content frame and removed when its time is up or its action is
 * clicked.
 */
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * make stops at the first FrameLayout at or above the view. Material keeps looking for a
 * CoordinatorLayout or the content frame.
 */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final FrameLayout bar;
    private final SnackbarContentLayout content;
    private final int duration;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new FrameLayout(parent.getContext());
        bar.setBackgroundColor(Color.rgb(50, 50, 50));
        bar.setPadding(32, 24, 32, 24);
        content = new SnackbarContentLayout(parent.getContext(), text);
        bar.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        View frame = view;
        while (!(frame instanceof FrameLayout) && frame.getParent() instanceof View) frame = (View) frame.getParent();
        return new Snackbar((ViewGroup) frame, text, duration);
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        content.getActionView().setText(text);
        content.getActionView().setVisibility(View.VISIBLE);
        content.getActionView().setOnClickListener(view -> {
            listener.onClick(view);
            parent.removeView(bar);
        });
        return this;
    }

    public View getView() {
        return bar;
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) {
            // Material takes a positive duration as milliseconds, but here any value other than
            // LENGTH_LONG gives 1500 ms, so 5000 still hides the bar after 1.5 s.
            bar.postDelayed(() -> parent.removeView(bar), duration == LENGTH_LONG ? 2750 : 1500);
        }
    }
}
