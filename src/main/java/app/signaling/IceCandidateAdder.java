/*
 * Adds a batch of received ICE candidates to a session's peer connection, and skips the whole
 * batch when CallSession.isPeerReady reports the peer is not ready.
 */
package app.signaling;

import java.util.List;

import org.webrtc.IceCandidate;

public class IceCandidateAdder implements Runnable {
    public final CallSession session;
    public final List candidates;

    public IceCandidateAdder(CallSession session, List candidates) {
        this.session = session;
        this.candidates = candidates;
    }

    @Override
    public void run() {
        if (CallSession.isPeerReady(session)) {
            for (IceCandidate ic : (List<IceCandidate>) candidates) {
                session.peerConnection.addIceCandidate(ic);
            }
        }
    }
}
