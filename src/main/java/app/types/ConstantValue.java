package app.types;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * Holds a value fixed at construction and returns it from getValue, acting as an
 * already-initialized LazyValue; toString prints the value, or "null" for null.
 */
public final class ConstantValue<T> implements LazyValue<T>, Serializable {
    public final T value;

    public ConstantValue(T value) {
        this.value = value;
    }

    @Override
    public T getValue() {
        return this.value;
    }

    @Override // java.lang.Object
    @NotNull
    public String toString() {
        return String.valueOf(getValue());
    }
}
