/*
 * Fixes the generic state callback to RtcSession and adds start and end notifications carrying an
 * Integer.
 */
package call.signaling;

import app.signaling.RtcSession;

public interface SessionCallback extends SessionStateCallback<RtcSession> {

    void onSessionStarted(RtcSession session, Integer state);

    void onSessionEnded(RtcSession session, Integer code);
}
