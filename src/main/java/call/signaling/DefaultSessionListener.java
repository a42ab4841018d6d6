/*
 * Default session listener that writes one debug log line, named after the callback, for every
 * event except onIncomingSession, which does nothing. It lets a subclass override just the
 * callbacks it needs and still log the rest.
 */
package call.signaling;

import android.util.Log;

import java.util.Map;

import app.signaling.RtcSession;

public class DefaultSessionListener implements SessionEventListener {

    /**
     * Taken from the runtime class, so a subclass logs under its own simple name rather than this
     * class's name.
     */
    public final String tag = getClass().getSimpleName();

    @Override
    public void onReceiveHangUpFromUser(RtcSession session, Integer code, Map<String, String> data) {
        Log.d(tag, "onReceiveHangUpFromUser");
    }

    @Override
    public void onCallRejectByUser(RtcSession session, Integer code, Map<String, String> data) {
        Log.d(tag, "onCallRejectByUser");
    }

    @Override
    public void onUserNotAnswer(RtcSession session, Integer code) {
        Log.d(tag, "onUserNotAnswer");
    }

    @Override
    public void onUserNoActions(RtcSession session, Integer code) {
        Log.d(tag, "onUserNoActions");
    }

    @Override
    public void onCallAcceptByUser(RtcSession session, Integer code, Map<String, String> data) {
        Log.d(tag, "onCallAcceptByUser");
    }

    @Override
    public void onSessionStartClose(RtcSession session) {
        Log.d(tag, "onSessionStartClose");
    }

    @Override
    public void onReceiveNewSession(RtcSession session) {
        Log.d(tag, "onReceiveNewSession");
    }

    @Override
    public void onIncomingSession(RtcSession session) {
        // Nothing to do by default.
    }
}
