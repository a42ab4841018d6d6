/*
 * Handles a session for which no offer arrived. It stops the session timer, reports the call as
 * not answered to listeners that are CallStateHandlers, and sets the state to 2.
 */
package app.signaling;

import app.util.MiscUtils;
import call.signaling.CallEventListener;

public class NoOfferHandler implements Runnable {
    public final CallSession.SessionHandler listener;

    public NoOfferHandler(CallSession.SessionHandler listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final CallSession session = listener.outer;
        MiscUtils.reportStatus(android.support.v4.media.c_2.b("noOffer for opponent "), session.opponentId,
                CallSession.LOGGER, session.tag);
        // The timer stops first so that no later tick acts on the abandoned call.
        session.timer.stop();
        CallEventListener callListener = session.listener;
        if (callListener instanceof CallStateHandler) {
            ((CallStateHandler) callListener).onCallNotAnswered(session);
        }
        session.setState(2);
    }
}
