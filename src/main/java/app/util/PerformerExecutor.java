package app.util;

import com.quickblox.core.server.Performer;

/**
 * Runs a Performer and returns a result whose type R is fixed by the implementation, independent
 * of the performer's type T.
 */
public interface PerformerExecutor<R> {
    <T> R perform(Performer<T> performer);
}
