/*
 * Success and failure callback for a BaseSession subtype; both carry an AudioTrackWrapper, and
 * failure adds an Integer error.
 */
package call.signaling;

import app.signaling.AudioTrackWrapper;
import signaling.BaseSession;

public interface TypedCallback<T extends BaseSession> {

    void onSuccess(T session, AudioTrackWrapper state);

    void onFailure(T session, AudioTrackWrapper state, Integer error);
}
