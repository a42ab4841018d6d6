/*
 * Copies a toggle's checked state into the fragment's micMuted flag and passes it on to the call,
 * where checked means muted.
 */
package app.videocall.camera;

import android.widget.CompoundButton;

public class AudioToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final CallControlsFragment fragment;

    public AudioToggleListener(CallControlsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.micMuted = isChecked;
        fragment.callEvents.setMicMuted(isChecked);
    }
}
