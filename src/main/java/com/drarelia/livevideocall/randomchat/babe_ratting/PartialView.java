package com.drarelia.livevideocall.randomchat.babe_ratting;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One star: a filled image under an empty image. Each is a ClipDrawable whose level, from 0 to
 * 10000, sets how much of it shows.
 */
public class PartialView extends RelativeLayout {

  public ImageView emptyImage, filledImage;

  public PartialView(Context context) {
    super(context);

    filledImage = new ImageView(getContext());
    filledImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
    emptyImage = new ImageView(getContext());
    emptyImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

    addView(filledImage);
    addView(emptyImage);

  }

  /**
   * Show the empty star
   */
  public void showEmpty() {
    filledImage.setImageLevel(0);
    emptyImage.setImageLevel(10000);
  }

  /**
   * Show the filled star
   */
  public void showFilled() {
    filledImage.setImageLevel(10000);
    emptyImage.setImageLevel(0);
  }

  /**
   * Sets a {@link ClipDrawable} for the empty star
   */
  public void setEmptyDrawable(Drawable drawable) {
    // Anchored right so its visible part covers whatever the left-anchored filled image leaves
    // uncovered.
    ClipDrawable emptyClip = new ClipDrawable(drawable, Gravity.RIGHT, ClipDrawable.HORIZONTAL);
    emptyImage.setImageDrawable(emptyClip);
  }

  /**
   * Sets a {@link ClipDrawable} for the filled star
   */
  public void setFilledDrawable(Drawable drawable) {
    ClipDrawable filledClip = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
    filledImage.setImageDrawable(filledClip);
  }

  /**
   * Sets a partially filled star with a value between
   * 0 (excluded considered empty) and 1 (included.
   *
   * @param percent The percentage of the star that will appear
   *                filled.
   */
  public void setPartialFilled(float percent) {
    // Only the fractional part counts, so 2.5 gives 5000 filled and 5000 empty. Whole values give
    // 0 and are drawn as a full star.
    int intPercent = (int) (percent % 1 * 10000);

    if (intPercent == 0) intPercent = 10000;

    filledImage.setImageLevel(intPercent);
    emptyImage.setImageLevel(10000 - intPercent);
  }
}
