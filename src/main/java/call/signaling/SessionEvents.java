/*
 * Callbacks for actions by the remote user on an RtcSession: hang-up, reject and accept each carry
 * a code and a string map, no-answer carries only a code, plus an incoming-session notice.
 */
package call.signaling;

import java.util.Map;

import app.signaling.RtcSession;

public interface SessionEvents {

    void onReceiveHangUpFromUser(RtcSession session, Integer code, Map<String, String> data);

    void onCallRejectByUser(RtcSession session, Integer code, Map<String, String> data);

    void onUserNotAnswer(RtcSession session, Integer code);

    void onCallAcceptByUser(RtcSession session, Integer code, Map<String, String> data);

    void onIncomingSession(RtcSession session);
}
