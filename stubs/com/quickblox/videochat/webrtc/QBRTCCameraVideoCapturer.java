/* Stand-in for the QuickBlox SDK: the session's camera. It captures nothing; a switch flips front and rear. */
package com.quickblox.videochat.webrtc;

import android.os.Handler;
import android.os.Looper;

import org.webrtc.CameraVideoCapturer;

public class QBRTCCameraVideoCapturer implements CameraVideoCapturer {
    private boolean front = true;
    private CameraEventsHandler eventsHandler;

    public void setCameraEventsHandler(CameraEventsHandler handler) {
        eventsHandler = handler;
    }

    public CameraEventsHandler getCameraEventsHandler() {
        return eventsHandler;
    }

    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        front = !front;
        new Handler(Looper.getMainLooper()).post(() -> handler.onCameraSwitchDone(front));
    }
}
