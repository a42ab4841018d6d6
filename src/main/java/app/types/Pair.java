/*
 * Immutable two-element holder with value-based equality, a hash combining both elements, and a
 * "(first, second)" string form; null elements are allowed throughout.
 */
package app.types;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import checks.NullChecks;
import text.StringBuilders;

public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A a, B b) {
        this.first = a;
        this.second = b;
    }

    @Override
    @NotNull
    public String toString() {
        return StringBuilders.create('(').append(first).append(", ").append(second).append(')').toString();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same instance short-circuits to true; otherwise both elements must match by
        // null-aware equality.
        if (this != obj) {
            if (obj instanceof Pair) {
                Pair pair = (Pair) obj;
                if (NullChecks.areEqual(first, pair.first) && NullChecks.areEqual(second, pair.second)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = 0;
        A a = this.first;
        // The hash is 31 times first's hash plus second's hash, with null counting as 0; for a
        // first hash of 2 and a second hash of 5 that gives 67.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        if (b != null) {
            i = b.hashCode();
        }
        return hashCode + i;
    }
}
