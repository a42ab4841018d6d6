package com.drarelia.livevideocall.randomchat.babe_ratting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.drarelia.livevideocall.randomchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of numStars PartialView children whose ids, 1 to numStars, are also the rating values they
 * stand for.
 */
public class BaseRatingBar extends LinearLayout {
  public int numStars;
  public List<PartialView> partialViews;
  public OnRatingChangeListener ratingChangeListener;
  public int starWidth, starHeight, starPadding = 0;
  public Drawable filledDrawable, emptyDrawable;
  /**
   * rating starts at -1 so the constructor's first setRating always differs from it, even for 0,
   * and always draws the stars.
   */
  public float rating = -1, previousRating = 0, touchDownX, touchDownY;
  public boolean touchable = true;
  public boolean clearRatingEnabled = true;

  public BaseRatingBar(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray customAttrs = context.obtainStyledAttributes(attrs, R.styleable.BaseRatingBar);
    // The fallback is the current rating of -1, which setRating clamps to 0.
    float initialRating = customAttrs.getFloat(R.styleable.BaseRatingBar_srb_rating, rating);
    numStars = customAttrs.getInt(R.styleable.BaseRatingBar_srb_numStars, numStars);
    starPadding = customAttrs.getInt(R.styleable.BaseRatingBar_srb_starPadding, starPadding);
    starWidth = customAttrs.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starWidth, 0);
    starHeight = customAttrs.getDimensionPixelSize(R.styleable.BaseRatingBar_srb_starHeight, 0);
    emptyDrawable = customAttrs.getDrawable(R.styleable.BaseRatingBar_srb_drawableEmpty);
    filledDrawable = customAttrs.getDrawable(R.styleable.BaseRatingBar_srb_drawableFilled);
    touchable = customAttrs.getBoolean(R.styleable.BaseRatingBar_srb_touchable, touchable);
    clearRatingEnabled = customAttrs.getBoolean(R.styleable.BaseRatingBar_srb_clearRatingEnabled, clearRatingEnabled);
    customAttrs.recycle();

    // Apply default values when necessary
    if (numStars <= 0) numStars = 5;
    // Zero or negative star counts fall back to 5, and negative padding falls back to 0.
    if (starPadding < 0) starPadding = 0;
    if (emptyDrawable == null) emptyDrawable = ContextCompat.getDrawable(getContext(), R.drawable.babe_empty);
    if (filledDrawable == null) filledDrawable = ContextCompat.getDrawable(getContext(), R.drawable.babe_filled);

    initStars();
    setRating(initialRating);
  }

  /**
   * Updates the state of the stars indicating the partial value of the rating.
   *
   * @param rating The partial rating value.
   */
  public void updateStars(float rating) {
    // With rating 2.5, ceil is 3, so stars 1 and 2 are full, star 3 is half filled, and stars 4
    // and 5 are empty. At a whole rating such as 3, star 3 goes through setPartialFilled and is
    // drawn full.
    int viewId;
    for (PartialView partialView : partialViews) {
      viewId = partialView.getId();

      if (viewId > Math.ceil(rating))
        partialView.showEmpty();
      else if (viewId == Math.ceil(rating))
        partialView.setPartialFilled(rating);
      else
        partialView.showFilled();
    }
  }

  /**
   * Updates the current rating depending on the touched position
   *
   * @param mx The X coordinate of the motion event.
   */
  public final void updateRatingFromTouch(float mx) {
    // A touch sets only whole star ids. A touch left of half a star's width sets 0, and a touch
    // outside every star's bounds leaves the rating unchanged.
    for (PartialView view : partialViews) {
      if (mx < (view.getWidth() / 2f)) {
        setRating(0);
        return;
      } else if (isXWithinView(mx, view)) {
        if (rating != view.getId())
          setRating(view.getId());
      }
    }
  }

  /**
   * Initializes the star drawing elements both empty and filled.
   */
  public final void initStars() {
    partialViews = new ArrayList<>();

    // A size of 0 means the attribute was not given, so the star wraps its content.
    int widthPx = starWidth == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : starWidth;
    int heightPx = starHeight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : starHeight;
    ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(widthPx, heightPx);

    PartialView partialView;
    for (int i = 1; i <= numStars; i++) {

      partialView = new PartialView(getContext());
      // The id is the star's rating value, and both updateStars and touch handling compare against
      // it.
      partialView.setId(i);
      partialView.setPadding(starPadding, starPadding, starPadding, starPadding);
      partialView.setFilledDrawable(filledDrawable);
      partialView.setEmptyDrawable(emptyDrawable);
      partialViews.add(partialView);
      addView(partialView, viewParams);
    }
  }

  /**
   * Checks if a motion event X coordinate lies over a view.
   *
   * @param mx   X position of the MotionEven
   * @param view View to be probed.
   * @return Flag indicating if X position is over the passed view.
   */
  public final boolean isXWithinView(float mx, View view) {
    // Uses strict bounds, so an x exactly on a star's left or right edge matches no star.
    return (mx > view.getLeft() && mx < view.getRight());
  }

  /**
   * Sets the number of stars for the rating bar.
   * <p>
   * Note that this will only have effect through runtime modifications,
   * either as XML attribute or instance creation this will have no effect.
   *
   * @param numStars Number of stars to be uses with value above 0.
   */
  public void setNumStars(int numStars) {
    if (numStars <= 0) {
      return;
    }

    // Rebuilds all stars. The current rating is not clamped to the new count or redrawn.
    partialViews.clear();
    removeAllViews();
    this.numStars = numStars;
    this.initStars();
  }

  /**
   * @return The rating value.
   */
  public float getRating() {
    return rating;
  }

  /**
   * Sets the rating value.
   *
   * @param value Value for the rating between 0 and the rating bar's number of stars.
   *              In case of negative value it will have the 0 default value. In case
   *              of a value above the stars number it will have the same number
   *              of stars.
   */
  public void setRating(float value) {
    // Clamps to the range 0 to numStars. An unchanged value returns without notifying the
    // listener; otherwise the listener runs before the stars are redrawn.
    if (value > numStars)
      value = numStars;

    if (value < 0)
      value = 0;

    if (rating == value)
      return;

    rating = value;
    if (ratingChangeListener != null) {
      ratingChangeListener.onRatingChanged(this, rating);
    }

    updateStars(rating);
  }

  /**
   * @return The number of stars.
   */
  public int getNumStars() {
    return numStars;
  }


  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Always intercepts, so the star children never receive touches themselves.
    return true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!touchable)
      return false;

    float mx = event.getX();
    float my = event.getY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchDownX = mx;
        touchDownY = my;
        // Saved before this touch changes rating, so a tap on the already chosen star can be
        // detected on release and clear it.
        previousRating = rating;
        updateRatingFromTouch(mx);
        break;
      case MotionEvent.ACTION_MOVE:
        updateRatingFromTouch(mx);
        break;
      case MotionEvent.ACTION_UP:
        // A click lasts at most 200 ms and moves no more than 5 px on either axis.
        boolean isClick = (event.getEventTime() - event.getDownTime()) <= 200
                && (Math.abs(touchDownX - event.getX()) <= 5 && Math.abs(touchDownY - event.getY()) <= 5);

        // If it was not a click do nothing, updateRatingFromTouch has already been
        // executed on ACTION_DOWN
        if (!isClick)
          return false;

        // If it was a click
        for (PartialView view : partialViews) {
          if (isXWithinView(mx, view)) {
            // By now rating already equals the tapped star from ACTION_DOWN, so previousRating is
            // the only record of the earlier value.
            if (previousRating == view.getId() && clearRatingEnabled) {
              setRating(0);
              return true;
            }

            setRating(view.getId());
            return true;
          }
        }

        return true;
    }

    return true;
  }

  /**
   * Sets a rating change listener for the rating bar.
   *
   * @param ratingChangeListener The rating change listener.
   */
  public void setOnRatingChangeListener(OnRatingChangeListener ratingChangeListener) {
    this.ratingChangeListener = ratingChangeListener;
  }

  /**
   * @return The star padding.
   */
  public int getStarPadding() {
    return starPadding;
  }

  /**
   * Sets an amount of padding around each star.
   *
   * @param starPadding The amount of pixels of padding that will be used around a star.
   */
  public void setStarPadding(int starPadding) {
    // Negative padding is ignored and the old value is kept.
    if (starPadding < 0)
      return;

    this.starPadding = starPadding;
    for (PartialView pv : partialViews) {
      pv.setPadding(starPadding, starPadding, starPadding, starPadding);
    }
  }

  /**
   * Sets the empty star drawable.
   *
   * @param emptyDrawable The empty star drawable.
   */
  public void setEmptyDrawable(Drawable emptyDrawable) {
    this.emptyDrawable = emptyDrawable;
    for (PartialView pv : partialViews) {
      pv.setEmptyDrawable(emptyDrawable);
    }
  }

  /**
   * Sets the empty star drawable. If the provided
   * id references a bitmap it will be scaled to be
   * used as star.
   *
   * @param emptyStarId Resource id of the empty star drawable.
   */
  public void setEmptyDrawableRes(int emptyStarId) {
    Drawable d = ContextCompat.getDrawable(getContext(), emptyStarId);
    setEmptyDrawable(d);
  }

  /**
   * Sets the filled star drawable. If the provided
   * id references a bitmap it will be scaled to be
   * used as star.
   *
   * @param drawable The filled star drawable.
   */
  public void setFilledDrawable(Drawable drawable) {
    this.filledDrawable = drawable;
    for (PartialView pv : partialViews) {
      pv.setFilledDrawable(drawable);
    }
  }

  /**
   * @param filledStarId Resource id of the filled star drawable.
   */
  public void setFilledDrawableRes(int filledStarId) {
    Drawable d = ContextCompat.getDrawable(getContext(), filledStarId);
    setFilledDrawable(d);
  }

  /**
   * Enables or disables clearing the rating by clicking the current star again.
   */
  public void setClearRatingEnabled(boolean isEnabled) {
    this.clearRatingEnabled = isEnabled;
  }

  /**
   * Listener for rating changes
   */
  public interface OnRatingChangeListener {
    void onRatingChanged(BaseRatingBar ratingBar, float rating);
  }

  /**
   * Enables or disables touch gestures.
   */
  public void setTouchable(boolean isTouchable) {
    touchable = isTouchable;
  }
}
