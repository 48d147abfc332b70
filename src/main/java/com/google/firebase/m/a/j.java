package com.google.firebase.m.a;

import java.util.Comparator;

/**
 * A node with a key and a value, red (i) or black (f_2), in a left-leaning red-black tree. Insert
 * and remove build new nodes along the changed path and share the rest; only t changes a node,
 * and the builder in k calls it on nodes that no tree holds yet.
 */
public abstract class j<K, V> implements h<K, V> {
    private final K a_4;
    private final V b;
    private h<K, V> c;
    private final h<K, V> d_3;

    j(K key, V value, h<K, V> left, h<K, V> right) {
        this.a_4 = key;
        this.b = value;
        this.c = left == null ? g.i() : left;
        this.d_3 = right == null ? g.i() : right;
    }

    /**
     * A new node of the given colour.
     */
    private static <K, V> j<K, V> o(boolean red, K key, V value, h<K, V> left, h<K, V> right) {
        return red ? new i<>(key, value, left, right) : new f_2<>(key, value, left, right);
    }

    void t(h<K, V> left) {
        this.c = left;
    }

    @Override
    public h<K, V> f(K key, V value, h.a color, h<K, V> left, h<K, V> right) {
        return o(color == null ? d() : color == h.a.RED, key == null ? a_4 : key, value == null ? b : value,
                left == null ? c : left, right == null ? d_3 : right);
    }

    /**
     * This node and both children with their colours flipped.
     */
    private j<K, V> n() {
        return o(!d(), a_4, b, c.f(null, null, c.d() ? h.a.BLACK : h.a.RED, null, null),
                d_3.f(null, null, d_3.d() ? h.a.BLACK : h.a.RED, null, null));
    }

    /**
     * Rotates left: the red right child takes this node's place and colour.
     */
    private j<K, V> p() {
        return o(d(), d_3.getKey(), d_3.getValue(), o(true, a_4, b, c, d_3.a()), d_3.e());
    }

    /**
     * Rotates right: the red left child takes this node's place and colour.
     */
    private j<K, V> q() {
        return o(d(), c.getKey(), c.getValue(), c.a(), o(true, a_4, b, c.e(), d_3));
    }

    /**
     * Restores the rules on the way up: no red right child beside a black left one, no two reds
     * in a row, no node with two red children.
     */
    private j<K, V> r() {
        j<K, V> node = this;
        if (node.d_3.d() && !node.c.d()) {
            node = node.p();
        }
        if (node.c.d() && node.c.a().d()) {
            node = node.q();
        }
        if (node.c.d() && node.d_3.d()) {
            node = node.n();
        }
        return node;
    }

    /**
     * Makes the left child or its left child red before going down on the left.
     */
    private j<K, V> v() {
        j<K, V> node = n();
        if (node.d_3.a().d()) {
            node = o(node.d(), node.a_4, node.b, node.c, ((j<K, V>) node.d_3).q()).p().n();
        }
        return node;
    }

    /**
     * Makes the right child or its right child red before going down on the right.
     */
    private j<K, V> w() {
        j<K, V> node = n();
        if (node.c.a().d()) {
            node = node.q().n();
        }
        return node;
    }

    /**
     * Removes the smallest key.
     */
    private h<K, V> s() {
        if (c.isEmpty()) {
            return g.i();
        }
        j<K, V> node = this;
        if (!node.c.d() && !node.c.a().d()) {
            node = node.v();
        }
        return o(node.d(), node.a_4, node.b, ((j<K, V>) node.c).s(), node.d_3).r();
    }

    @Override
    public h<K, V> b(K key, V value, Comparator<K> comparator) {
        int compare = comparator.compare(key, a_4);
        j<K, V> node;
        if (compare < 0) {
            node = o(d(), a_4, b, c.b(key, value, comparator), d_3);
        } else if (compare == 0) {
            node = o(d(), key, value, c, d_3);
        } else {
            node = o(d(), a_4, b, c, d_3.b(key, value, comparator));
        }
        return node.r();
    }

    @Override
    public h<K, V> c(K key, Comparator<K> comparator) {
        j<K, V> node = this;
        if (comparator.compare(key, a_4) < 0) {
            if (!node.c.d() && !node.c.a().d()) {
                node = node.v();
            }
            node = o(node.d(), node.a_4, node.b, node.c.c(key, comparator), node.d_3);
        } else {
            if (node.c.d()) {
                node = node.q();
            }
            if (comparator.compare(key, node.a_4) == 0 && node.d_3.isEmpty()) {
                return g.i();
            }
            if (!node.d_3.d() && !node.d_3.a().d()) {
                node = node.w();
            }
            if (comparator.compare(key, node.a_4) == 0) {
                h<K, V> next = node.d_3.h();
                node = o(node.d(), next.getKey(), next.getValue(), node.c, ((j<K, V>) node.d_3).s());
            } else {
                node = o(node.d(), node.a_4, node.b, node.c, node.d_3.c(key, comparator));
            }
        }
        return node.r();
    }

    @Override
    public K getKey() {
        return a_4;
    }

    @Override
    public V getValue() {
        return b;
    }

    @Override
    public h<K, V> a() {
        return c;
    }

    @Override
    public h<K, V> e() {
        return d_3;
    }

    @Override
    public h<K, V> h() {
        return c.isEmpty() ? this : c.h();
    }

    @Override
    public h<K, V> g() {
        return d_3.isEmpty() ? this : d_3.g();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int size() {
        return c.size() + 1 + d_3.size();
    }
}
