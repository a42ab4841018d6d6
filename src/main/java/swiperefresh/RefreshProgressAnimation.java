/*
 * Animates the refresh layout's progress from 1 down to 0: an interpolatedTime of 0.25 sets 0.75,
 * and the end sets 0.
 */
package swiperefresh;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshProgressAnimation extends Animation {
    public final SwipeRefreshLayout layout;

    public RefreshProgressAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.setAnimationProgress(1 - interpolatedTime);
    }
}
