/*
 * Wraps a throwable as a failed-result marker whose equality and hash code come from the wrapped
 * exception, so two Failures are equal exactly when their exceptions are equal.
 */
package app.types;

import android.support.v4.media.c_2;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import checks.NullChecks;

public final class Failure implements Serializable {
    @NotNull
    public final Throwable exception;

    public Failure(@NotNull Throwable th) {
        this.exception = th;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return (obj instanceof Failure) && NullChecks.areEqual(this.exception, ((Failure) obj).exception);
    }

    @Override
    public int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder b = c_2.b("Failure(");
        // The exception is appended through its toString, which gives its class name and message.
        b.append(this.exception);
        b.append(')');
        return b.toString();
    }
}
