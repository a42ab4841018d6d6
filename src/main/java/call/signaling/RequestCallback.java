/*
 * Generic request callback for any BaseSession subtype; acceptance may carry an Integer error,
 * ending only participant info.
 */
package call.signaling;

import signaling.BaseSession;
import participants.ParticipantInfo;

public interface RequestCallback<T extends BaseSession> {

    void onRequestAccepted(T session, ParticipantInfo state, Integer error);

    void onRequestEnded(T session, ParticipantInfo state);
}
