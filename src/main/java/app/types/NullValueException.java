package app.types;

import org.jetbrains.annotations.Nullable;

/**
 * NullPointerException subtype that can be thrown with or without a message.
 */
public class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(@Nullable String str) {
        super(str);
    }
}
