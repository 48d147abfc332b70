/*
 * Iterates an h tree in key order, or in reverse, with a stack in place of parent links. The
 * constructor pushes the path to the first key at or past the start, and each next pops a node and
 * pushes the near spine of its far subtree.
 */
package com.google.firebase.m.a;

import java.util.AbstractMap;
import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks a tree in key order (or in reverse) from the first key at or past the start key, or from
 * the first key when the start key is null.
 */
public class d_2<K, V> implements Iterator<Map.Entry<K, V>> {
    private final ArrayDeque<h<K, V>> stack = new ArrayDeque<>();
    private final boolean isReverse;

    d_2(h<K, V> root, K startKey, Comparator<K> comparator, boolean isReverse) {
        this.isReverse = isReverse;
        h<K, V> node = root;
        while (!node.isEmpty()) {
            // Multiplying by -1 mirrors the order for reverse walks. A null start key makes every
            // node count as past it, so the whole first spine is pushed.
            int compare = startKey == null ? 1 : comparator.compare(node.getKey(), startKey) * (isReverse ? -1 : 1);
            if (compare < 0) {
                // Nodes before the start are skipped, not pushed.
                node = isReverse ? node.a() : node.e();
            } else {
                this.stack.push(node);
                if (compare == 0) {
                    break;
                }
                node = isReverse ? node.e() : node.a();
            }
        }
    }

    @Override
    public boolean hasNext() {
        return !this.stack.isEmpty();
    }

    @Override
    public Map.Entry<K, V> next() {
        if (this.stack.isEmpty()) {
            throw new NoSuchElementException();
        }
        h<K, V> node = this.stack.pop();
        for (h<K, V> next = this.isReverse ? node.a() : node.e(); !next.isEmpty(); next = this.isReverse ? next.e() : next.a()) {
            this.stack.push(next);
        }
        return new AbstractMap.SimpleImmutableEntry<>(node.getKey(), node.getValue());
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
