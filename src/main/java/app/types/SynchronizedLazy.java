package app.types;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import checks.NullChecks;
import functions.Producer;

/**
 * Computes a value on the first getValue call by running the initializer once under a lock, then
 * caches it. The UninitializedValue sentinel marks the not-yet-computed state, so null can be a
 * real cached result. Serialization writes a ConstantValue holding the computed value in place of
 * this object.
 */
public final class SynchronizedLazy<T> implements LazyValue<T>, Serializable {
    public volatile Object _value;
    public Producer<? extends T> initializer;
    public final Object lock;

    // The lock argument is ignored; the instance itself serves as the lock.
    public SynchronizedLazy(Producer initializer, Object lockObject, int flags) {
        this.initializer = initializer;
        this._value = UninitializedValue.instance;
        this.lock = this;
    }

    private final Object writeReplace() {
        return new ConstantValue(getValue());
    }

    @Override
    public T getValue() {
        T t;
        // The volatile read lets threads skip the lock once a value is published.
        Object obj = (T) this._value;
        if (obj != UninitializedValue.instance) {
            return (T) obj;
        }
        synchronized (this.lock) {
            // Re-checking under the lock keeps a thread that waited while another initialized from
            // running the initializer a second time.
            Object obj2 = this._value;
            UninitializedValue uninitializedValue = UninitializedValue.instance;
            if (obj2 != uninitializedValue) {
                return (T) obj2;
            }
            Producer<? extends T> init = this.initializer;
            NullChecks.checkNotNull(init);
            // If invoke throws, the sentinel and initializer stay in place, so the next call
            // retries.
            t = (T) init.invoke();
            this._value = t;
            this.initializer = null;
        }
        return t;
    }

    @Override
    @NotNull
    public String toString() {
        return this._value != UninitializedValue.instance ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
