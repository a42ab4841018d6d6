/*
 * Stand-in for shawnlin's NumberPicker: the platform NumberPicker, telling its value and scroll
 * changes to the library's listeners.
 */
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {
    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        void onScrollStateChange(NumberPicker view, int scrollState);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener((view, scrollState) -> listener.onScrollStateChange(this, scrollState));
    }

    public void setFadingEdgeEnabled(boolean enabled) {
        setVerticalFadingEdgeEnabled(enabled);
    }

    /**
     * This disables the whole widget, unlike the library, where this flag only stops scrolling and
     * leaves the picker enabled.
     */
    public void setScrollerEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setAccessibilityDescriptionEnabled(boolean enabled) {
        setImportantForAccessibility(enabled ? IMPORTANT_FOR_ACCESSIBILITY_YES : IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
