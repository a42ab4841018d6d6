/*
 * Callback contract for the lifecycle of a call session, from its creation through ICE and SDP
 * exchange, state changes and errors to disconnection and end. It only declares methods, so the
 * order in which they fire is set by whatever code invokes them.
 */
package call.signaling;

import java.util.List;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import app.signaling.AudioTrackWrapper;
import app.signaling.CallSession;
import stats.StatsParser;
import participants.ParticipantInfo;

public interface CallEventListener {

    void onCallCreated(CallSession vertoCall);
    void onIceCandidates(CallSession call, List<IceCandidate> remoteIceCandidates);

    void onCallStateChanged(CallSession call, ParticipantInfo state);

    void onCallDisconnected(CallSession currentCall);

    void onIceGatheringChanged(PeerConnection.IceGatheringState state, int code);

    void onCallError(CallSession call,  AudioTrackWrapper code);

    /**
     * The only member that returns a value: the implementer supplies the remote media stream for
     * the given call.
     */
    MediaStream getRemoteStream(CallSession call);

    void onLocalDescription(CallSession currentCall, SessionDescription sessionDescription);

    void onSignalingMessage(StatsParser parser, CallSession currentCall);

    void onCallEnded(CallSession currentCall);
}
