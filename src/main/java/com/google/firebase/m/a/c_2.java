package com.google.firebase.m.a;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

/**
 * Immutable sorted map: r and u return a new map and leave this one as it was.
 */
public abstract class c_2<K, V> implements Iterable<Map.Entry<K, V>> {

    public static class a {
        /**
         * Turns a key of the builder's list into the key of its value map.
         */
        public interface a_2<C, D> {
            D a(C key);
        }

        /**
         * One raw instance serves every type, since the lambda only hands its key back.
         */
        private static final a_2 IDENTITY = key -> key;

        @SuppressWarnings("unchecked")
        public static <A> a_2<A, A> c() {
            return IDENTITY;
        }
    }

    public abstract boolean e(K key);

    public abstract V f(K key);

    public abstract Comparator<K> g();

    public abstract K i();

    public abstract K l();

    public abstract int size();

    public abstract boolean isEmpty();

    /**
     * Entries from key onward in comparator order; an absent key starts at the next larger one, so
     * s(25) over 10..50 gives 30, 40, 50.
     */
    public abstract Iterator<Map.Entry<K, V>> s(K key);

    public abstract c_2<K, V> r(K key, V value);

    public abstract c_2<K, V> u(K key);
}
