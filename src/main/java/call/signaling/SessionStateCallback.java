/*
 * Generic callback for any BaseSession subtype reporting state changes, pause and resume as
 * Integers, and errors as BaseSession.SessionError.
 */
package call.signaling;

import signaling.BaseSession;

public interface SessionStateCallback<T extends BaseSession> {

    void onStateChanged(T session, Integer state);

    void onStateError(T session, BaseSession.SessionError state);

    void onPause(T session, Integer state);

    void onResume(T session, Integer state);

}
