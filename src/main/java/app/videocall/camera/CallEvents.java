package app.videocall.camera;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.CallActivity;

import org.webrtc.CameraVideoCapturer;

import call.signaling.SessionEvents;
import call.signaling.SessionStateCallback;

/**
 * Call operations invoked by the controls. AudioToggleListener calls setMicMuted and
 * EndCallClickListener calls hangUp through the fragment's callEvents.
 */
public interface CallEvents {
    void setMicMuted(boolean mute);

    void setCameraEnabled(boolean enabled);

    void hideRemoteUser(CallActivity.CallStateCallback infoState);

    void removeRemoteTrack(SessionEvents iceConnectionState);

    void showRemoteUser(CallActivity.CallStateCallback infoState);

    void hangUp();

    void addRemoteTrack(SessionEvents iceConnectionState);

    void setCameraSwitchHandler(CameraVideoCapturer.CameraSwitchHandler callback);

    void clearLocalTrack(SessionStateCallback localView);

    void setLocalTrack(SessionStateCallback localView);
}
