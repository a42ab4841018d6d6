/*
 * Acts only when an animation of the rating dialog ends: it clears mainLayout's view animation and
 * makes ratingBar visible. Start, cancel and repeat do nothing.
 */
package animators;

import android.animation.Animator;
import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_ratting.RatingDialog;

/**
 * Ends the rating dialog's opening spin with the stars shown.
 */
public class RatingAnimationListener implements Animator.AnimatorListener {
    private final RatingDialog ratingDialog;

    public RatingAnimationListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, because Animator calls onAnimationEnd after
        // onAnimationCancel.
        ratingDialog.mainLayout.clearAnimation();
        ratingDialog.ratingBar.setVisibility(View.VISIBLE);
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
