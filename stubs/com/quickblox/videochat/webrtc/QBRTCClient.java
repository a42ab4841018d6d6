/* Stand-in for the QuickBlox SDK: the call client, which creates sessions and tells of their events. */
package com.quickblox.videochat.webrtc;

import android.content.Context;

import com.quickblox.chat.QBChatService;
import com.quickblox.users.model.QBUser;
import com.quickblox.videochat.webrtc.callbacks.QBRTCClientSessionCallbacks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QBRTCClient {
    private static QBRTCClient instance;

    private final List<QBRTCClientSessionCallbacks> sessionCallbacks = new CopyOnWriteArrayList<>();

    public static synchronized QBRTCClient getInstance(Context context) {
        if (instance == null) instance = new QBRTCClient();
        return instance;
    }

    public QBRTCSession createNewSessionWithOpponents(List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        QBUser caller = QBChatService.getInstance().getUser();
        return new QBRTCSession(this, caller == null ? 0 : caller.getId(), opponents, type);
    }

    /** A session offered by another user, as the signalling delivers it. */
    public QBRTCSession receiveSession(Integer callerId, List<Integer> opponents, QBRTCTypes.QBConferenceType type) {
        // The SDK has no such method, since its incoming sessions come from chat signalling; here
        // a test hands one in directly.
        QBRTCSession session = new QBRTCSession(this, callerId, opponents, type);
        for (QBRTCClientSessionCallbacks callbacks : sessionCallbacks) callbacks.onReceiveNewSession(session);
        return session;
    }

    public void addSessionCallbacksListener(QBRTCClientSessionCallbacks callbacks) {
        sessionCallbacks.add(callbacks);
    }

    public void removeSessionCallbacksListener(QBRTCClientSessionCallbacks callbacks) {
        sessionCallbacks.remove(callbacks);
    }

    void sessionClosed(QBRTCSession session) {
        for (QBRTCClientSessionCallbacks callbacks : sessionCallbacks) callbacks.onSessionClosed(session);
    }
}
