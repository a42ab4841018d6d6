/*
 * Checks the rating bars of the rating dialog by driving their views directly. The rotation bar is
 * measured, laid out and tapped with synthetic touch events, and the scale bar is set in code.
 * Each star's filled-image drawable level then shows how much of it is drawn.
 */
package com.drarelia.livevideocall.randomchat.babe_ratting;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.drarelia.livevideocall.randomchat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RotationRatingBarTest {

    private static void tap(View view, float x) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same x, 50 ms apart, form one tap. The final 0 is the meta
        // state.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void tapRatesAndSecondTapOfSameStarClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.babe_rating_dialog, null);
        RotationRatingBar bar = root.findViewById(R.id.rotationratingbar_main);
        assertEquals(5, bar.getNumStars());
        // Without measure and layout the star views have no bounds, so a tap could not land on a
        // star. AT_MOST lets the bar choose its own size within 1000 by 200.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        PartialView third = bar.partialViews.get(2);
        // Tapping the centre of the third star, at index 2, keeps the touch clear of both
        // neighbours' edges.
        float x = (third.getLeft() + third.getRight()) / 2f;

        tap(bar, x);
        // Idling 100 ms runs any work the bar posted to the main looper before the levels are
        // read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(3f, bar.getRating(), 0f);
        // 10000 is a drawable's full level, so the third star is fully filled, while the fourth at
        // level 0 is empty.
        assertEquals(10000, third.filledImage.getDrawable().getLevel());
        assertEquals(0, bar.partialViews.get(3).filledImage.getDrawable().getLevel());

        // A second tap on the star that already sets the rating takes it back to 0.
        tap(bar, x);
        assertEquals(0f, bar.getRating(), 0f);
    }

    @Test
    public void scaleBarFillsTheStarsUpToItsRating() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScaleRatingBar bar = new ScaleRatingBar(activity, null);
        bar.setRating(2);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(10000, bar.partialViews.get(1).filledImage.getDrawable().getLevel());
        assertEquals(0, bar.partialViews.get(2).filledImage.getDrawable().getLevel());
    }
}
