/* Stand-in for the QuickBlox SDK: state changes of one session. */
package com.quickblox.videochat.webrtc.callbacks;

import com.quickblox.videochat.webrtc.BaseSession;

public interface QBRTCSessionStateCallback<T extends BaseSession> {
    void onStateChanged(T session, BaseSession.QBRTCSessionState state);
}
