/*
 * Stand-in for the QuickBlox SDK: a call session between the caller and its opponents. It exists
 * and moves through its states, but carries no media.
 */
package com.quickblox.videochat.webrtc;

import com.quickblox.videochat.webrtc.callbacks.QBRTCSessionStateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBRTCSession extends BaseSession {
    private final String sessionId = UUID.randomUUID().toString();
    private final Integer callerId;
    private final List<Integer> opponents;
    private final QBRTCTypes.QBConferenceType conferenceType;
    private final QBMediaStreamManager mediaStreamManager = new QBMediaStreamManager();
    private final List<QBRTCSessionStateCallback<QBRTCSession>> stateCallbacks = new CopyOnWriteArrayList<>();
    private final QBRTCClient client;
    private QBRTCSessionState state = QBRTCSessionState.QB_RTC_SESSION_NEW;

    QBRTCSession(QBRTCClient client, Integer callerId, List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        this.client = client;
        this.callerId = callerId;
        this.opponents = new ArrayList<>(opponents);
        this.conferenceType = type;
    }

    public String getSessionID() {
        return sessionId;
    }

    public Integer getCallerID() {
        return callerId;
    }

    public List<Integer> getOpponents() {
        return opponents;
    }

    public QBRTCTypes.QBConferenceType getConferenceType() {
        return conferenceType;
    }

    public QBRTCSessionState getState() {
        return state;
    }

    public QBMediaStreamManager getMediaStreamManager() {
        return mediaStreamManager;
    }

    public void addSessionCallbacksListener(QBRTCSessionStateCallback<QBRTCSession> callback) {
        stateCallbacks.add(callback);
    }

    public void removeSessionCallbacksListener(QBRTCSessionStateCallback<QBRTCSession> callback) {
        stateCallbacks.remove(callback);
    }

    public void startCall(Map<String, String> userInfo) {
        if (state == QBRTCSessionState.QB_RTC_SESSION_NEW) setState(QBRTCSessionState.QB_RTC_SESSION_PENDING);
    }

    /**
     * In this stub a session never goes past CONNECTING, since no peer connection is made, while
     * in the SDK it moves on to CONNECTED once an opponent is connected.
     */
    public void acceptCall(Map<String, String> userInfo) {
        if (state == QBRTCSessionState.QB_RTC_SESSION_NEW) setState(QBRTCSessionState.QB_RTC_SESSION_CONNECTING);
    }

    public void rejectCall(Map<String, String> userInfo) {
        close();
    }

    public void hangUp(Map<String, String> userInfo) {
        close();
    }

    private void close() {
        if (state == QBRTCSessionState.QB_RTC_SESSION_CLOSED) return;
        setState(QBRTCSessionState.QB_RTC_SESSION_CLOSED);
        client.sessionClosed(this);
    }

    private void setState(QBRTCSessionState newState) {
        state = newState;
        for (QBRTCSessionStateCallback<QBRTCSession> callback : stateCallbacks) callback.onStateChanged(this, newState);
    }
}
