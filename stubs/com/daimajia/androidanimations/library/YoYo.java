/* Stand-in for AndroidViewAnimations' YoYo: plays a swing (a rotation back and forth) on a view. */
package com.daimajia.androidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

public class YoYo {
    /**
     * The technique is ignored: playOn always plays the swing.
     */
    public static AnimationComposer with(Techniques technique) {
        return new AnimationComposer();
    }

    public static class AnimationComposer {
        private long duration = 1000;
        private int repeat;

        public AnimationComposer duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationComposer repeat(int times) {
            repeat = times;
            return this;
        }

        public ObjectAnimator playOn(View target) {
            ObjectAnimator swing = ObjectAnimator.ofFloat(target, View.ROTATION, 0, 10, -10, 6, -6, 3, -3, 0);
            swing.setDuration(duration);
            swing.setRepeatCount(repeat);
            swing.start();
            return swing;
        }
    }
}
