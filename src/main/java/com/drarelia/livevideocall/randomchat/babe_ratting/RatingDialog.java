/*
 * Builds and wires a rating popup around a Dialog inflated from babe_rating_dialog. The
 * constructor looks up the cancel image, face image, main layout, RotationRatingBar and submit
 * text, then attaches listeners: a rating change swaps the face image, and both the cancel and
 * submit taps spin the main layout away before dismissing. The dismiss listener resets the layout
 * to rotation 0, alpha 0 and scale 0, so it stays hidden until something else animates it back. A
 * submit with submitListener set opens the app's store page through that listener's dashboard.
 */
package com.drarelia.livevideocall.randomchat.babe_ratting;

import android.animation.Animator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.DashboardVpnEventListener;

import com.drarelia.livevideocall.randomchat.R;

public class RatingDialog {
    public Dialog dialog;
    public ImageView btnCacncel;
    public Context context;
    public SharedPreferences preferences;
    public RotationRatingBar ratingBar;
    public ImageView ratingFace;
    public RelativeLayout mainLayout;
    public interface OnRateSubmitListener {

    }

    /**
     * When set, this must be a DashboardVpnEventListener, because the submit path casts it to that
     * type; when null, submit only dismisses the dialog.
     */
    public OnRateSubmitListener submitListener;
    public TextView submitText;

    public int defaultRating = 0;

    public RatingDialog(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("rateData", Context.MODE_PRIVATE);
        preferences.edit();

        // now create instance of the dialog
        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.babe_rating_dialog);
        // Back presses and outside touches cannot close it; within this class only the two
        // buttons' animations call dismiss.
        dialog.setCancelable(false);


        // transparent background
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnCacncel = dialog.findViewById(R.id.btnCacncel);
        ratingFace = dialog.findViewById(R.id.ratingFace);
        mainLayout = dialog.findViewById(R.id.main);
        ratingBar = dialog.findViewById(R.id.rotationratingbar_main);
        submitText = dialog.findViewById(R.id.btnSubmit);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The spin-out leaves rotation at -1800; resetting it to 0 makes the next spin
                // turn the full five rounds again, since animate().rotation() targets an absolute
                // angle.
                mainLayout.setRotation(0f);
                mainLayout.setAlpha(0);
                mainLayout.setScaleY(0);
                mainLayout.setScaleX(0);
                mainLayout.clearAnimation();
                ratingBar.setVisibility(View.VISIBLE);
                if (submitListener != null) {
                    Log.v("RATELISTERNER", "onDismiss ");
                }
            }
        });

        btnCacncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scale and alpha go to 0 while rotation reaches -1800 degrees, five full turns
                // backwards, in 600 ms; CancelAnimatorListener dismisses the dialog when this
                // ends.
                mainLayout
                        .animate()
                        .scaleY(0)
                        .scaleX(0)
                        .alpha(0)
                        .rotation(-1800f)
                        .setDuration(600)
                        .setListener(new CancelAnimatorListener(RatingDialog.this)).start();
            }
        });

        ratingBar.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(BaseRatingBar bar, float rating) {
                // the face image depends on whether the rating is below four stars
                if (bar.getRating() < 4.0F) {
                    // For example, 3.5 stays below 4.0 and shows babe_favorite2, while exactly 4.0
                    // switches to babe_favorite; BaseRatingBar updates its rating before calling
                    // this listener, so getRating already holds the new value.
                    ratingFace.setImageResource(R.drawable.babe_favorite2);
                } else {
                    ratingFace.setImageResource(R.drawable.babe_favorite);
                }
                // The listener is only checked for logging here; it receives no call.
                if (submitListener != null) {
                    Log.v("RATELISTERNER", "onRatingChanged " + ratingBar.getRating());
                }
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same spin-out as the cancel button, but an inline listener also hands off to the
                // store page once the animation ends.
                mainLayout
                        .animate()
                        .scaleY(0)
                        .scaleX(0)
                        .alpha(0)
                        .rotation(-1800f)
                        .setDuration(600)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Same teardown as CancelAnimatorListener: dismiss, clear the
                                // animation, show the rating bar again.
                                dialog.dismiss();
                                mainLayout.clearAnimation();
                                ratingBar.setVisibility(View.VISIBLE);

                                if (submitListener != null) {
                                    float rating = ratingBar.getRating();
                                    // Any other OnRateSubmitListener implementation would throw
                                    // ClassCastException here, inside the animation callback.
                                    DashboardVpnEventListener listener = (DashboardVpnEventListener) submitListener;
                                    Log.v("RATELISTERNER", "onSubmit " + rating);
                                    String packageName = listener.dashboard.getPackageName();
                                    // open the app's store page
                                    try {
                                        listener.dashboard.startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse("market://details?id=" + packageName)));
                                    } catch (ActivityNotFoundException e) {
                                        Toast.makeText(listener.dashboard, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                    }
                                }

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }
                        }).start();
            }
        });


    }

}
