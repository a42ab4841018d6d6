/*
 * Runs one video call for the session held by CallSessionManager, and finishes at once if none is
 * held. onCreate wires the audio manager and camera events, fetches the QuickBlox users at both
 * ends, and places the participants and call-controls fragments in their containers. It then
 * accepts or starts the call. The CallEvents methods mute the local tracks, switch the camera, and
 * add or remove listeners on the session, the RTC client or callStateCallbacks. hangUp ends the
 * session, clears it from the manager, tells each registered CallStateCallback, finishes the
 * screen, clears the BUSY flag and asks the search screen to refresh.
 */
package com.drarelia.livevideocall.randomchat.babe_extra.babe_activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.drarelia.livevideocall.randomchat.R;
import com.drarelia.livevideocall.randomchat.babe_utils.babe_Class;
import com.quickblox.users.QBUsers;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.AppRTCAudioManager;
import com.quickblox.videochat.webrtc.QBRTCClient;
import com.quickblox.videochat.webrtc.QBRTCSession;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;
import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;

import org.webrtc.CameraVideoCapturer;

import java.util.ArrayList;
import java.util.HashMap;

import app.randomchat.handlers.CallContextHolder;
import app.randomchat.handlers.CallContextListener;
import app.randomchat.handlers.CallSessionChecker;
import app.randomchat.handlers.CallSessionListener;
import app.randomchat.handlers.CallViewToggler;
import app.randomchat.handlers.CameraEventsListener;
import app.randomchat.handlers.SaveUsersCallback;
import app.videocall.camera.CallControlsFragment;
import app.videocall.camera.CallEvents;
import app.videocall.camera.ParticipantsFragment;
import db.UsersDbManager;
import listeners.FindUserListener;
import utils.CallSessionManager;
import utils.NetworkUtil;
import utils.PrefUtils;

/**
 * The call screen of the random video chat, for the session in CallSessionManager: the stranger's
 * video and name above the call controls. An incoming session is accepted as the screen opens; a
 * call this user placed is started.
 */
public class CallActivity extends AppCompatActivity implements CallEvents {
    /**
     * Key of the boolean extra that chooses between accepting a received session and starting an
     * outgoing one; when it is absent, the call counts as outgoing.
     */
    public static final String EXTRA_IS_INCOMING_CALL = "is_incoming_call";

    public QBRTCSession currentSession;
    public View notificationView;
    public boolean audioDeviceConnected;
    public UsersDbManager dbManager;
    public ArrayList<UsersListener> usersListeners = new ArrayList<>();
    /**
     * Filled and emptied through showRemoteUser and hideRemoteUser, and walked in hangUp.
     */
    public ArrayList<CallStateCallback> callStateCallbacks = new ArrayList<>();
    public AppRTCAudioManager audioManager;

    /** Told when the users of the call have been loaded. */
    public interface UsersListener {
        void onUsersLoaded(ArrayList<QBUser> users);
    }

    /** Told when the call starts and when it stops. */
    public interface CallStateCallback {
        void onCallStarted();

        void onCallStopped();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller that is not an Activity, such as a service, open this
     * screen.
     */
    public static void start(Context context, boolean isIncomingCall) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_IS_INCOMING_CALL, isIncomingCall);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.babe_activity_call);
        currentSession = CallSessionManager.getInstance(this).getCurrentSession();
        // With no session there is nothing to show, so the screen closes before any audio or
        // camera setup, which leaves audioManager null for onDestroy.
        if (currentSession == null) {
            finish();
            return;
        }
        dbManager = new UsersDbManager(getApplicationContext());
        notificationView = LayoutInflater.from(this).inflate(R.layout.babe_call_notification, null);

        audioManager = AppRTCAudioManager.create(this);
        audioManager.setOnWiredHeadsetStateListener(new CallContextHolder(this));
        audioManager.setBluetoothAudioDeviceStateListener(new CallSessionListener(this));
        // The headset and Bluetooth listeners are set before start, so no device change is missed
        // once routing begins.
        audioManager.start(new CallContextListener(this));
        currentSession.getMediaStreamManager().getVideoCapturer().setCameraEventsHandler(new CameraEventsListener(this));

        // The opponents are copied into a new list before the caller is added, so that the
        // session's own list is left as it was. For a session with opponents [7] and caller 3, the
        // request asks for users 7 and 3.
        ArrayList<Integer> userIds = new ArrayList<>(currentSession.getOpponents());
        userIds.add(currentSession.getCallerID());
        QBUsers.getUsersByIDs(userIds, null).performAsync(new SaveUsersCallback(this));

        // commitAllowingStateLoss lets the fragments be placed even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new ParticipantsFragment(), ParticipantsFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.controls_container, new CallControlsFragment(), CallControlsFragment.class.getSimpleName())
                .commitAllowingStateLoss();

        if (getIntent().getBooleanExtra(EXTRA_IS_INCOMING_CALL, false)) {
            // The check is posted rather than run at once, so it runs after onCreate has returned
            // and the fragment transactions above are queued.
            new Handler().post(new CallSessionChecker(this));
        } else {
            currentSession.startCall(new HashMap<>());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toggle gets true when the network is down, so the network error shows on each return
        // to the screen while offline.
        runOnUiThread(new CallViewToggler(this, !NetworkUtil.isNetworkConnected(this), R.string.babe_network_error));
    }

    @Override
    public void onDestroy() {
        // The null check covers the early finish in onCreate, which never creates the audio
        // manager.
        if (audioManager != null) audioManager.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen, so the session is always ended first.
        hangUp();
    }

    @Override
    public void hangUp() {
        // The session is cleared from CallSessionManager only after hangUp, so a later incoming
        // session is not refused as busy.
        if (currentSession != null) {
            currentSession.hangUp(new HashMap<>());
            CallSessionManager.getInstance(this).setCurrentSession(null);
        }
        for (CallStateCallback callback : callStateCallbacks) callback.onCallStopped();
        finish();
        // BUSY goes false after finish, and the search screen, if one is registered, reloads its
        // status so it can match again.
        PrefUtils.putBoolean("BUSY", false, this);
        FindUserListener search = babe_Class.getInstance().findUserListener;
        if (search != null) search.fetchUserStatus();
    }

    @Override
    public void setMicMuted(boolean mute) {
        // The flag is inverted: mute true disables the local audio track, and mute false enables
        // it again.
        currentSession.getMediaStreamManager().getLocalAudioTrack().setEnabled(!mute);
    }

    @Override
    public void setCameraEnabled(boolean enabled) {
        currentSession.getMediaStreamManager().getLocalVideoTrack().setEnabled(enabled);
    }

    @Override
    public void setCameraSwitchHandler(CameraVideoCapturer.CameraSwitchHandler callback) {
        currentSession.getMediaStreamManager().getVideoCapturer().switchCamera(callback);
    }

    @Override
    public void showRemoteUser(CallStateCallback infoState) {
        callStateCallbacks.add(infoState);
    }

    @Override
    public void hideRemoteUser(CallStateCallback infoState) {
        callStateCallbacks.remove(infoState);
    }

    /**
     * These listeners go on the shared QBRTCClient, so they hear every session of the client and
     * not just this call, until removeRemoteTrack is called.
     */
    @Override
    public void addRemoteTrack(QBRTCClientSessionCallbacks callbacks) {
        QBRTCClient.getInstance(this).addSessionCallbacksListener(callbacks);
    }

    @Override
    public void removeRemoteTrack(QBRTCClientSessionCallbacks callbacks) {
        QBRTCClient.getInstance(this).removeSessionCallbacksListener(callbacks);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setLocalTrack(QBRTCSessionStateCallback callback) {
        // These listeners are tied to currentSession, unlike the client-wide ones above.
        currentSession.addSessionCallbacksListener(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void clearLocalTrack(QBRTCSessionStateCallback callback) {
        currentSession.removeSessionCallbacksListener(callback);
    }
}
