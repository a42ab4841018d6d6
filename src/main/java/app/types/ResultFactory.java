package app.types;

import org.jetbrains.annotations.NotNull;

import checks.NullChecks;

/**
 * Null-checks the throwable and wraps it in a Failure, returned typed as a plain Object.
 */
public final class ResultFactory {
    @NotNull
    public static final Object createFailure(@NotNull Throwable th) {
        NullChecks.checkParameter(th, "exception");
        return new Failure(th);
    }
}
