/*
 * Receives WebRTC camera events for a CallActivity. Only a frozen camera has an effect, ending the
 * call through hangUp. Opening, first-frame, disconnect, error and close events are ignored.
 */
package app.randomchat.handlers;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

import org.webrtc.CameraVideoCapturer;

public class CameraEventsListener implements CameraVideoCapturer.CameraEventsHandler {
    public final CallActivity activity;

    public CameraEventsListener(CallActivity callActivity) {
        activity = callActivity;
    }

    @Override
    public void onCameraOpening(String str) {
    }

    @Override
    public void onFirstFrameAvailable() {
    }

    @Override
    public void onCameraFreezed(String errorDescription) {
        // The error description is not read, so any freeze ends the call whatever its cause.
        activity.hangUp();
    }

    @Override
    public void onCameraDisconnected() {
    }

    @Override
    public void onCameraError(String str) {
    }

    @Override
    public void onCameraClosed() {
    }
}
