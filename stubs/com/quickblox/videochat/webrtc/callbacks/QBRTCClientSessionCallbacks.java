/* Stand-in for the QuickBlox SDK: events of the call client's sessions. */
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.QBRTCSession;

public interface QBRTCClientSessionCallbacks {
    void onReceiveNewSession(QBRTCSession session);

    void onSessionClosed(QBRTCSession session);
}
