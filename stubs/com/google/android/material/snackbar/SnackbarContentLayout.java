/*
 * Stand-in for Material's SnackbarContentLayout: the Snackbar's message and its action button,
 * side by side.
 */
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike Material's inflated layout, this one is built in code: the message takes the spare width,
 * and the Button is GONE until setAction shows it.
 */
public class SnackbarContentLayout extends LinearLayout {
    private final Button actionView;

    SnackbarContentLayout(Context context, CharSequence text) {
        super(context);
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        actionView = new Button(context);
        actionView.setVisibility(View.GONE);
        addView(actionView);
    }

    public Button getActionView() {
        return actionView;
    }
}
