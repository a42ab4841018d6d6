/* Stand-in for WebRTC (types only, README): a camera capturer and its callbacks. */
package org.webrtc;

/**
 * Unlike WebRTC's own interface, this one does not extend VideoCapturer.
 */
public interface CameraVideoCapturer {
    void switchCamera(CameraSwitchHandler handler);

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }
}
