/*
 * Animates rating changes by filling stars one after another instead of all at once. updateStars,
 * which BaseRatingBar also calls from its constructor through setRating, empties every star above
 * the rounded-up rating right away and posts the rest to a static Handler 15 ms apart. The star
 * whose id equals the rating exactly also plays babe_rotation.
 */
package com.drarelia.livevideocall.randomchat.babe_ratting;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import com.drarelia.livevideocall.randomchat.R;

public class RotationRatingBar extends BaseRatingBar {
  public static Handler handler = new Handler();

  public RotationRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void updateStars(final float rating) {
    // Drops fills still pending from an earlier call, so stale posts cannot overwrite a quick
    // second change; because the handler is static, this also clears pending posts of every other
    // RotationRatingBar.
    handler.removeCallbacksAndMessages(null);

    int i = 0;
    int intervalMs = 15;

    for (final PartialView partialView : partialViews) {
      final int starId = partialView.getId();

      if (starId > Math.ceil(rating)) {
        partialView.showEmpty();
        continue;
      }

      final double ceil = Math.ceil(rating);

      i++;
      // For example, rating 3 fills stars 1, 2 and 3 at 15, 30 and 45 ms and spins star 3, while
      // rating 2.5 gives star 3 a half fill at 45 ms and no spin, since 3 is not 2.5.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (starId == ceil)
            partialView.setPartialFilled(rating);
          else
            partialView.showFilled();

          if (starId == rating) partialView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.babe_rotation));
        }
      }, i * intervalMs);
    }
  }
}
