/*
 * Matches a path of names against a pattern of keys one depth at a time, where "*" matches any
 * single name and "**" matches any run of names; "__container" names never consume a key. withKey
 * and resolve return copies, so the receiver is never changed.
 */
package animation.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyPath {
    public final List<String> keys;
    public KeyPathElement resolved;

    public KeyPath(String... keys) {
        // Arrays.asList gives a fixed-size list, so withKey adds only to the ArrayList made by the
        // copy constructor.
        this.keys = Arrays.asList(keys);
    }

    public KeyPath(KeyPath keyPath) {
        keys = new ArrayList<>(keyPath.keys);
        resolved = keyPath.resolved;
    }

    public KeyPath withKey(String key) {
        KeyPath newKeyPath = new KeyPath(this);
        newKeyPath.keys.add(key);
        return newKeyPath;
    }

    public final boolean endsWithGlobstar() {
        return keys.get(keys.size() - 1).equals("**");
    }

    /**
     * True only when key completes the pattern at this depth: for ["a","**"], matches("a",0) holds
     * because the trailing "**" may match nothing, and for ["a","**","c"], matches("c",1) holds.
     */
    public boolean matches(String key, int depth) {
        if (depth >= keys.size()) {
            return false;
        }
        boolean isLastDepth = depth == keys.size() - 1;
        String keyAtDepth = keys.get(depth);
        boolean isGlob = keyAtDepth.equals("**");
        if (!isGlob) {
            boolean matches = keyAtDepth.equals(key) || keyAtDepth.equals("*");
            return (isLastDepth || (depth == keys.size() - 2 && endsWithGlobstar())) && matches;
        } else {
            boolean matches = !isLastDepth && keys.get(depth + 1).equals(key);
            if (matches) {
                return depth == keys.size() - 2 || (depth == keys.size() - 3 && endsWithGlobstar());
            }
            if (isLastDepth) {
                return true;
            }
            if (depth + 1 < keys.size() - 1) {
                return false;
            }
            return keys.get(depth + 1).equals(key);
        }
    }

    /**
     * Returns how many keys the name consumes: for ["**","c"], "x" at depth 0 gives 0 because the
     * glob keeps absorbing, and "c" gives 2; a plain key gives 1. depth must be below keys.size().
     */
    public int incrementDepth(String key, int depth) {
        if ("__container".equals(key)) {
            // __container never consumes a key.
            return 0;
        }
        boolean isGlob = keys.get(depth).equals("**");
        if (!isGlob) {
            return 1;
        } else if (depth == keys.size() - 1) {
            return 0;
        } else if (keys.get(depth + 1).equals(key)) {
            return 2;
        }
        return 0;
    }

    public boolean keyMatches(String key, int depth) {
        if ("__container".equals(key)) {
            // __container always matches.
            return true;
        }
        if (depth >= keys.size()) {
            return false;
        }
        return keys.get(depth).equals(key) ||
                keys.get(depth).equals("**") ||
                keys.get(depth).equals("*");
    }

    public boolean shouldPropagate(String key, int depth) {
        if ("__container".equals(key)) {
            return true;
        }
        // Descends while keys remain past this depth or the current key is "**"; depth must index
        // a key when the first test fails.
        return depth < keys.size() - 1 || keys.get(depth).equals("**");
    }

    public KeyPath resolve(KeyPathElement keyPathElement) {
        KeyPath newKeyPath = new KeyPath(this);
        newKeyPath.resolved = keyPathElement;
        return newKeyPath;
    }

    @Override
    public String toString() {
        return "KeyPath{" +
                "keys=" + keys +
                ",resolved=" + (resolved != null) +
                '}';
    }
}
