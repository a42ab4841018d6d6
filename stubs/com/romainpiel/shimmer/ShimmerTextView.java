/* Stand-in for the Shimmer library's ShimmerTextView: a TextView that knows whether it shimmers. */
package com.romainpiel.shimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShimmerTextView extends TextView {
    private boolean shimmering;

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShimmering() {
        return shimmering;
    }

    public void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
    }
}
