package app.types;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared sentinel marking a lazy value that has not been computed yet, compared by
 * identity.
 */
public final class UninitializedValue {
    @NotNull
    public static final UninitializedValue instance = new UninitializedValue();
}
