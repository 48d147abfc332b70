/*
 * Keeps an immutable sorted map as a red-black tree of h nodes ordered by a comparator. Lookups
 * walk down from the root comparing keys. r and u return a new k around the root that the node's b
 * or c call produces. The nested builder sorts a key list and assembles the tree bottom-up in
 * chunks sized by the binary digits of size + 1, pulling each value from a map through a key
 * translator, so no insert-by-insert rebalancing is needed.
 */
package com.google.firebase.m.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class k<K, V> extends c_2<K, V> {

    /**
     * Root node, set only by the constructor, so each k keeps the same tree for its lifetime; an
     * empty map is a root whose isEmpty is true.
     */
    private h<K, V> a_4;
    /**
     * Orders every lookup, insert and removal, and must match the order the tree was built with.
     */
    private Comparator<K> b;

    /**
     * Builds a tree from a key list and a value map. d holds the first chunk node, which becomes
     * the root, and e holds the most recently added one so that c can link the next chunk to it.
     */
    private static class b_2<A, B, C> {
        private final List<A> a_4;
        private final Map<B, C> b;
        private final c_2.a.a_2<A, B> c;
        private j<A, C> d = null;
        private j<A, C> e = null;

        static class b_3 {
            public boolean a;
            public int b;
        }

        /**
         * Splits size + 1 into binary digits: b is the index of the top bit, and a_4 keeps the
         * bits below it, which the iterator reads from high to low. For size 6, size + 1 is 7
         * (binary 111), so b is 2 and a_4 is 3.
         */
        static class a implements Iterable<b_3> {
            private final int b;
            private long a_4;

            public a(int size) {
                int count = size + 1;
                this.b = (int) Math.floor(Math.log((double) count) / Math.log((double) 2));
                // Levels whose bit is set get a red node in addition to the black one.
                this.a_4 = (((long) count) & (((long) Math.pow(2.0d, (double) this.b)) - 1)) << 0;
            }

            @Override
            public Iterator<b_3> iterator() {
                return new Iterator<b_3>() {
                    private int a_4 = a.this.b - 1;

                    @Override
                    public boolean hasNext() {
                        return this.a_4 >= 0;
                    }

                    @Override
                    public b_3 next() {
                        // Each step reports one level, from b - 1 down to 0: a is true when that
                        // bit is clear, and b is the chunk size 2^level.
                        long bit = a.this.a_4 & (((long) 1) << this.a_4);
                        b_3 level = new b_3();
                        level.a = bit == 0;
                        level.b = (int) Math.pow(2.0d, (double) this.a_4);
                        this.a_4--;
                        return level;
                    }

                    @Override
                    public void remove() {
                    }
                };
            }
        }

        private b_2(List<A> list, Map<B, C> map, c_2.a.a_2<A, B> keyTranslator) {
            this.a_4 = list;
            this.b = map;
            this.c = keyTranslator;
        }

        private C d(A key) {
            return this.b.get(this.c.a(key));
        }

        /**
         * Builds a balanced subtree from count consecutive keys starting at start, with the middle
         * key as root and black nodes throughout. Callers only pass counts of the form 2^k - 1, so
         * both halves get (count - 1) / 2 keys; for count 3 the key at start + 1 is the root, with
         * one leaf on each side.
         */
        private h<A, C> a(int start, int count) {
            if (count == 0) {
                return g.i();
            }
            if (count == 1) {
                A key = this.a_4.get(start);
                return new f_2<>(key, d(key), null, null);
            }
            int half = count / 2;
            h<A, C> left = a(start, half);
            h<A, C> right = a(start + half + 1, half);
            A middleKey = this.a_4.get(start + half);
            return new f_2<>(middleKey, d(middleKey), left, right);
        }

        /**
         * Adds one chunk: the key at start becomes a node of the given color whose right subtree
         * is a perfect tree over the next count - 1 keys. The first chunk becomes both d and e;
         * each later chunk is linked to the previous one through t and becomes the new e.
         */
        private void c(h.a color, int count, int start) {
            h<A, C> right = a(start + 1, count - 1);
            A key = this.a_4.get(start);
            j<A, C> node;
            if (color == h.a.RED) {
                node = new i<>(key, d(key), null, right);
            } else {
                node = new f_2<>(key, d(key), null, right);
            }
            if (this.d == null) {
                this.d = node;
                this.e = node;
                return;
            }
            this.e.t(node);
            this.e = node;
        }

        /**
         * Sorts the caller's list in place, then consumes it from the end: one black chunk per
         * level, plus a red one where the level's bit is set. For size 6 the chunks start at index
         * 4 (right subtree 5), 2 (red, right 3), 1 and 0 (red), which covers all six keys. An
         * empty list leaves d null and yields the g.i() node.
         */
        public static <A, B, C> k<A, C> b(List<A> list, Map<B, C> map, c_2.a.a_2<A, B> keyTranslator, Comparator<A> comparator) {
            b_2<A, B, C> builder = new b_2<>(list, map, keyTranslator);
            Collections.sort(list, comparator);
            Iterator<b_3> it = new a(list.size()).iterator();
            int size = list.size();
            while (it.hasNext()) {
                b_3 level = it.next();
                size -= level.b;
                if (level.a) {
                    builder.c(h.a.BLACK, level.b, size);
                } else {
                    builder.c(h.a.BLACK, level.b, size);
                    size -= level.b;
                    builder.c(h.a.RED, level.b, size);
                }
            }
            h<A, C> root = builder.d == null ? g.i() : builder.d;
            return new k<>(root, comparator);
        }
    }

    /**
     * Binary search from the root: smaller keys go to a() and larger keys to e(), stopping on an
     * equal key. Reaching an empty node means the key is absent and yields null.
     */
    private h<K, V> x(K key) {
        for (h<K, V> node = this.a_4; !node.isEmpty();) {
            int compare = this.b.compare(key, node.getKey());
            if (compare < 0) {
                node = node.a();
            } else if (compare == 0) {
                return node;
            } else {
                node = node.e();
            }
        }
        return null;
    }

    @Override
    public boolean e(K key) {
        return x(key) != null;
    }

    @Override
    public V f(K key) {
        // A null result means either that the key is absent or that it maps to null; e tells these
        // two cases apart.
        h<K, V> node = x(key);
        return node != null ? node.getValue() : null;
    }

    @Override
    public Comparator<K> g() {
        return this.b;
    }

    @Override
    public K i() {
        return this.a_4.h().getKey();
    }

    @Override
    public K l() {
        return this.a_4.g().getKey();
    }

    @Override
    public int size() {
        return this.a_4.size();
    }

    @Override
    public boolean isEmpty() {
        return this.a_4.isEmpty();
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return new d_2<>(this.a_4, null, this.b, false);
    }

    @Override
    public Iterator<Map.Entry<K, V>> s(K key) {
        return new d_2<>(this.a_4, key, this.b, false);
    }

    /**
     * Copies the key set into a new list so sorting leaves the map untouched; v instead sorts the
     * caller's own list in place.
     */
    public static <A, B> k<A, B> w(Map<A, B> map, Comparator<A> comparator) {
        ArrayList<A> keys = new ArrayList<>(map.keySet());
        return b_2.b(keys, map, c_2.a.c(), comparator);
    }

    public static <A, B, C> k<A, C> v(List<A> list, Map<B, C> map, c_2.a.a_2<A, B> keyTranslator, Comparator<A> comparator) {
        return b_2.b(list, map, keyTranslator, comparator);
    }

    /**
     * Inserts through the root's b, then recolors the resulting root black through f, which keeps
     * the root black. This map keeps its old root.
     */
    @Override
    public c_2<K, V> r(K key, V value) {
        return new k<>(this.a_4.b(key, value, this.b).f(null, null, h.a.BLACK, null, null), this.b);
    }

    @Override
    public c_2<K, V> u(K key) {
        // An absent key returns this unchanged, so no new map or tree is built.
        if (!e(key)) {
            return this;
        }
        return new k<>(this.a_4.c(key, this.b).f(null, null, h.a.BLACK, null, null), this.b);
    }

    private k(h<K, V> root, Comparator<K> comparator) {
        this.a_4 = root;
        this.b = comparator;
    }
}
