/*
 * Empty subtree that all trees share through one instance, which i() casts to any key and value
 * types. Every query returns null, zero, false or this node, so recursion in j ends here without
 * null checks.
 */
package com.google.firebase.m.a;

import java.util.Comparator;

/**
 * The empty node, black, shared by every tree.
 */
public class g<K, V> implements h<K, V> {
    private static final g EMPTY = new g();

    @SuppressWarnings("unchecked")
    public static <K, V> g<K, V> i() {
        return EMPTY;
    }

    @Override
    public h<K, V> f(K key, V value, h.a color, h<K, V> left, h<K, V> right) {
        // A copy of the empty node is itself, so colour flips on empty children change nothing.
        return this;
    }

    @Override
    public h<K, V> b(K key, V value, Comparator<K> comparator) {
        // An insert that reaches a leaf makes a red node, and its null children become this empty
        // node.
        return new i<>(key, value, null, null);
    }

    @Override
    public h<K, V> c(K key, Comparator<K> comparator) {
        return this;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public K getKey() {
        return null;
    }

    @Override
    public V getValue() {
        return null;
    }

    @Override
    public h<K, V> a() {
        return this;
    }

    @Override
    public h<K, V> e() {
        return this;
    }

    @Override
    public h<K, V> h() {
        return this;
    }

    @Override
    public h<K, V> g() {
        return this;
    }

    @Override
    public int size() {
        return 0;
    }
}
