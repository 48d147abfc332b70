/*
 * Black node: d() answers false, and key, children and rebalancing come from j.
 */
package com.google.firebase.m.a;

/**
 * A black node.
 */
public class f_2<K, V> extends j<K, V> {

    f_2(K key, V value, h<K, V> left, h<K, V> right) {
        super(key, value, left, right);
    }

    @Override
    public boolean d() {
        return false;
    }
}
