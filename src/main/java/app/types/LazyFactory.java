package app.types;

import org.jetbrains.annotations.NotNull;

import functions.Producer;

/**
 * Creates a lazily computed value backed by SynchronizedLazy, whose constructor ignores both the
 * null lock and the flags argument.
 */
public class LazyFactory {
    @NotNull
    public static final LazyValue lazy(@NotNull Producer initializer) {
        return new SynchronizedLazy<>(initializer, null, 2);
    }
}
