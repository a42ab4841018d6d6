/*
 * Ends the call on a tap and then counts it for ads.
 */
package app.videocall.camera;

import android.view.View;

import ads.AdCounter;

public class EndCallClickListener implements View.OnClickListener {


    public final CallControlsFragment fragment;

    public EndCallClickListener(CallControlsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The buttons are disabled before hangUp so a second tap cannot reach it; the ad counter
        // is incremented before showIfReady reads it.
        fragment.setButtonsEnabled(false);
        fragment.hangUpButton.setEnabled(false);
        fragment.hangUpButton.setActivated(false);
        fragment.callEvents.hangUp();
        AdCounter.increment(fragment.getActivity());
        AdCounter.showIfReady(fragment.getActivity());
    }
}
