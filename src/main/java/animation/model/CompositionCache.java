/*
 * Holds one shared LRU cache that maps string keys to compositions; because each entry counts as
 * one, it keeps at most twenty.
 */
package animation.model;

import androidx.collection.LruCache;

import anim.Composition;

public class CompositionCache {
    public static final CompositionCache instance = new CompositionCache();

    public final LruCache<String, Composition> cache = new LruCache<>(20);
}
