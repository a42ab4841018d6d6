package app.types;

import org.jetbrains.annotations.Nullable;

/**
 * ClassCastException subtype built with an optional message.
 */
public class TypeCastException extends ClassCastException {
    public TypeCastException(@Nullable String str) {
        super(str);
    }
}
