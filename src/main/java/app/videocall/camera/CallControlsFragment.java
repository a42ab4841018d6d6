/*
 * Wires the microphone toggle and the hang-up button of babe_fragment_call_controls to
 * AudioToggleListener and EndCallClickListener. Each listener receives this fragment and, through
 * it, callEvents. The hosting activity must implement CallEvents, because onAttach casts it.
 */
package app.videocall.camera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.drarelia.livevideocall.randomchat.R;

/**
 * The call's controls: the microphone toggle and the end-call button.
 */
public class CallControlsFragment extends CallBaseFragment {
    public boolean micMuted;
    public CallEvents callEvents;
    public ImageButton hangUpButton;
    public ToggleButton micToggle;

    @Override
    public int getLayoutId() {
        return R.layout.babe_fragment_call_controls;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a CallEvents throws ClassCastException here, before any view exists.
        callEvents = (CallEvents) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        micToggle = view.findViewById(R.id.toggle_mic);
        hangUpButton = view.findViewById(R.id.button_hangup_call);
        // Wiring happens in onCreateView, after the super call has inflated the layout; micToggle
        // is null before this.
        micToggle.setOnCheckedChangeListener(new AudioToggleListener(this));
        hangUpButton.setOnClickListener(new EndCallClickListener(this));
        return view;
    }

    /**
     * Enables or disables only the microphone toggle; the hang-up button keeps its state.
     */
    public void setButtonsEnabled(boolean enabled) {
        micToggle.setEnabled(enabled);
    }
}
