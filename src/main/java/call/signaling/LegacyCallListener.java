/*
 * Deprecated callback contract for offer, answer, reject, ICE candidate and hang-up events on a
 * legacy session, each event carrying an Integer state alongside the session.
 */
package call.signaling;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import signaling.LegacySession;

@Deprecated
public interface  LegacyCallListener {

    void onOffer(Integer state, LegacySession session, SessionDescription sessionDescription);

    void onAnswer(Integer state, LegacySession session, SessionDescription sessionDescription);

    void onReject(Integer state, LegacySession session);

    void onIceCandidates(List<IceCandidate> candidates, Integer state, LegacySession session);

    void onHangUp(Integer state, LegacySession session);

}
