package app.types;

import org.jetbrains.annotations.Nullable;

/**
 * Unchecked exception carrying only a message, which may be null.
 */
public final class InternalException extends RuntimeException {
    public InternalException(@Nullable String str) {
        super(str);
    }
}
