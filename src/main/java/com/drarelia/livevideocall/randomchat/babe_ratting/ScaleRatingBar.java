/*
 * Same staggered fill as RotationRatingBar, but the star matching a whole-number rating plays
 * babe_scale_up and babe_scale_down instead of a rotation. It keeps its own static Handler,
 * separate from the one RotationRatingBar uses.
 */
package com.drarelia.livevideocall.randomchat.babe_ratting;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drarelia.livevideocall.randomchat.R;

public class ScaleRatingBar extends BaseRatingBar {

  public static Handler handler = new Handler();

  @Override
  public void updateStars(final float rating) {
    // Cancels pending fills from the last update, both for this bar and for any other
    // ScaleRatingBar sharing the static handler.
    handler.removeCallbacksAndMessages(null);

    int i = 0;
    int intervalMs = 15;

    for (final PartialView partialView : partialViews) {
      final int starId = partialView.getId();

      // Stars above the rounded-up rating are emptied at once and take no delay slot, so the
      // delays count only the stars being filled.
      if (starId > Math.ceil(rating)) {
        partialView.showEmpty();
        continue;
      }

      final double ceil = Math.ceil(rating);

      i++;
      // For example, rating 4.5 rounds up to 5: stars 1 to 4 fill fully at 15 to 60 ms, star 5
      // gets level 5000, half filled, at 75 ms, and none scales because no id equals 4.5.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (starId == ceil) {
            partialView.setPartialFilled(rating);
          } else {
            partialView.showFilled();
          }
          if (starId == rating) {
            Animation scaleUp = AnimationUtils.loadAnimation(getContext(), R.anim.babe_scale_up);
            Animation scaleDown = AnimationUtils.loadAnimation(getContext(), R.anim.babe_scale_down);
            partialView.startAnimation(scaleUp);
            partialView.startAnimation(scaleDown);
          }
        }
      }, i * intervalMs);
    }
  }

  public ScaleRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
