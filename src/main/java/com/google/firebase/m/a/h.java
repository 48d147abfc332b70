package com.google.firebase.m.a;

import java.util.Comparator;

/**
 * A node of the immutable left-leaning red-black tree; g is the empty node.
 */
public interface h<K, V> {

    /**
     * Passed to f to set a colour; d() is how a node's colour is read.
     */
    enum a {
        RED, BLACK
    }

    /**
     * A copy with the given parts; a null part keeps this node's own.
     */
    h<K, V> f(K key, V value, a color, h<K, V> left, h<K, V> right);

    /**
     * Inserts or replaces key, returning the new subtree.
     */
    h<K, V> b(K key, V value, Comparator<K> comparator);

    /**
     * Removes key, which the subtree must hold, returning the new subtree.
     */
    h<K, V> c(K key, Comparator<K> comparator);

    /**
     * True for a red node.
     */
    boolean d();

    boolean isEmpty();

    K getKey();

    V getValue();

    /**
     * The left child.
     */
    h<K, V> a();

    /**
     * The right child.
     */
    h<K, V> e();

    /**
     * The node with the smallest key.
     */
    h<K, V> h();

    /**
     * The node with the largest key.
     */
    h<K, V> g();

    /**
     * Recounts every node below, so it takes time in proportion to the size; 0 for the empty node.
     */
    int size();
}
