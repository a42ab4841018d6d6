/*
 * Lists the operations the call controls invoke on the ongoing call: muting, turning the camera on
 * and off, switching cameras, showing or removing remote and local video, and hanging up.
 */
package app.videocall.camera;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

import org.webrtc.CameraVideoCapturer;

import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;

public interface CallEvents {
    /**
     * true mutes; AudioToggleListener passes the toggle's checked state here.
     */
    void setMicMuted(boolean mute);

    void setCameraEnabled(boolean enabled);

    void hideRemoteUser(CallActivity.CallStateCallback infoState);

    void removeRemoteTrack(QBRTCClientSessionCallbacks iceConnectionState);

    void showRemoteUser(CallActivity.CallStateCallback infoState);

    void hangUp();

    void addRemoteTrack(QBRTCClientSessionCallbacks iceConnectionState);

    void setCameraSwitchHandler(CameraVideoCapturer.CameraSwitchHandler callback);

    void clearLocalTrack(QBRTCSessionStateCallback localView);

    void setLocalTrack(QBRTCSessionStateCallback localView);
}
