/*
 * Red node: d() answers true, and key, children and rebalancing come from j.
 */
package com.google.firebase.m.a;

/**
 * A red node.
 */
public class i<K, V> extends j<K, V> {

    i(K key, V value, h<K, V> left, h<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public boolean d() {
        return true;
    }
}
