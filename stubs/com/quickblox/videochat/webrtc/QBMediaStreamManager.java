/* Stand-in for the QuickBlox SDK: a session's local tracks and camera (no media flows). */
package com.quickblox.videochat.webrtc;

import com.quickblox.videochat.webrtc.view.QBRTCVideoTrack;

public class QBMediaStreamManager {
    private final QBRTCAudioTrack localAudioTrack = new QBRTCAudioTrack();
    private final QBRTCVideoTrack localVideoTrack = new QBRTCVideoTrack();
    private final QBRTCCameraVideoCapturer videoCapturer = new QBRTCCameraVideoCapturer();

    public QBRTCAudioTrack getLocalAudioTrack() {
        return localAudioTrack;
    }

    public QBRTCVideoTrack getLocalVideoTrack() {
        return localVideoTrack;
    }

    public QBRTCCameraVideoCapturer getVideoCapturer() {
        return videoCapturer;
    }
}
