/*
 * Adds no-action, start-of-close and new-session notifications to the inherited user-driven
 * RtcSession events.
 */
package call.signaling;

import app.signaling.RtcSession;

public interface SessionEventListener  extends SessionEvents{

    void onUserNoActions(RtcSession session, Integer code);

    void onSessionStartClose(RtcSession session);

    void onReceiveNewSession(RtcSession session);
}
