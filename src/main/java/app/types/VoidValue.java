package app.types;

import org.jetbrains.annotations.NotNull;

/**
 * Single shared instance standing for "no result", printing as kotlin.Unit.
 */
public final class VoidValue {
    @NotNull
    public static final VoidValue instance = new VoidValue();

    @Override
    @NotNull
    public String toString() {
        return "kotlin.Unit";
    }
}
