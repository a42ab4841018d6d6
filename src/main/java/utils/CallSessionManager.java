package utils;

import android.content.Context;

import com.quickblox.videochat.webrtc.QBRTCSession;

/**
 * Holds the one call session that the call screen opens for, whether this user placed the call or
 * received it.
 */
public class CallSessionManager {
    private static CallSessionManager instance;
    private QBRTCSession currentSession;

    public static synchronized CallSessionManager getInstance(Context context) {
        if (instance == null) instance = new CallSessionManager();
        return instance;
    }

    public QBRTCSession getCurrentSession() {
        return currentSession;
    }

    public void setCurrentSession(QBRTCSession session) {
        currentSession = session;
    }
}
