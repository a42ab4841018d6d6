/*
 * Runs one dialing tick for a handler's session. Each run adds a step to the dial counter, then
 * either resends the local description or, at the maximum, stops the timer and ends dialing.
 */
package app.signaling;

import app.util.MiscUtils;
import call.signaling.CallEventListener;

public class DialingHandler implements Runnable {
    public final CallSession.SessionHandler listener;

    public DialingHandler(CallSession.SessionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final CallSession session = listener.outer;
        MiscUtils.reportStatus(android.support.v4.media.c_2.b("dialing for opponent "), session.opponentId,
                CallSession.LOGGER, session.tag);
        session.dialCount += DialTiming.STEP;
        if (session.dialCount >= DialTiming.MAX) {
            final CallSession session1 = session;
            session1.timer.stop();
            final CallEventListener callEventListener = session1.listener;
            // Only listeners that are CallStateHandlers get the timeout and not-answered
            // callbacks, but the state becomes 2 for any listener.
            if (callEventListener instanceof CallStateHandler) {
                ((CallStateHandler) callEventListener).onDialingTimeout(session1);
                ((CallStateHandler) session1.listener).onCallNotAnswered(session1);
            }
            session1.setState(2);
        } else {
            session.listener.onLocalDescription(session, session.peerConnection.getLocalDescription());
        }
    }
}
