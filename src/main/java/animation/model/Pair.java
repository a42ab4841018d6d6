/*
 * Holds two mutable values of one type, with null-safe equality and a hash that XORs both element
 * hashes.
 */
package animation.model;

public class Pair<T> {
    public T first;
    public T second;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?> p = (Pair<?>) o;
        Object pFirst = p.first;
        Object pSecond = p.second;
        return (pFirst == first || (pFirst != null && pFirst.equals(first)))
                && (pSecond == second || (pSecond != null && pSecond.equals(second)));
    }

    @Override
    public int hashCode() {
        // XOR makes (a,b) and (b,a) hash alike and makes (x,x) hash to 0; changing a field while
        // the pair sits in a hash set changes its hash.
        return (first != null ? first.hashCode() : 0) ^
                (second != null ? second.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Pair{" + first + " " + second + "}";
    }

}
