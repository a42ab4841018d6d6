/*
 * Ends the cancel-button animation of a RatingDialog by dismissing its dialog, clearing the
 * animation on its main layout and making its rating bar visible, all read from the public fields
 * of the dialog passed in.
 */
package com.drarelia.livevideocall.randomchat.babe_ratting;

import android.animation.Animator;
import android.util.Log;
import android.view.View;

public class CancelAnimatorListener implements Animator.AnimatorListener {
    public final RatingDialog ratingDialog;
    public CancelAnimatorListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
       ratingDialog.dialog.dismiss();
        ratingDialog.mainLayout.clearAnimation();
        ratingDialog.ratingBar.setVisibility(View.VISIBLE);

        // Only a log line is written; nothing is delivered to the listener itself.
        if (ratingDialog.submitListener != null) {
            Log.v("RATELISTERNER", "onDismiss ");
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
    @Override
    public void onAnimationCancel(Animator animation) {
    }
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
