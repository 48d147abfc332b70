package com.google.firebase.m.a;

import java.util.Comparator;

/**
 * A node with a key and a value, red (i) or black (f_2), in a left-leaning red-black tree. Insert
 * and remove build new nodes along the changed path and share the rest; only t changes a node,
 * and the builder in k calls it on nodes that no tree holds yet.
 */
public abstract class j<K, V> implements h<K, V> {
    private final K key;
    private final V value;
    /**
     * Not final only so t can set it; every other change builds a new node.
     */
    private h<K, V> left;
    private final h<K, V> right;

    j(K key, V value, h<K, V> left, h<K, V> right) {
        this.key = key;
        this.value = value;
        // Children are never null afterwards, so callers can always call isEmpty on them.
        this.left = left == null ? g.i() : left;
        this.right = right == null ? g.i() : right;
    }

    /**
     * A new node of the given colour.
     */
    private static <K, V> j<K, V> newNode(boolean red, K key, V value, h<K, V> left, h<K, V> right) {
        return red ? new i<>(key, value, left, right) : new f_2<>(key, value, left, right);
    }

    /**
     * Changes the node in place, so it is only for nodes no tree holds yet; a node in a tree would
     * change every map sharing it.
     */
    void t(h<K, V> left) {
        this.left = left;
    }

    @Override
    public h<K, V> f(K key, V value, h.a color, h<K, V> left, h<K, V> right) {
        // A null key or value keeps this node's own, so f cannot store a null value; b builds its
        // nodes with newNode, which lets r store null.
        return newNode(color == null ? d() : color == h.a.RED, key == null ? this.key : key, value == null ? this.value : value,
                left == null ? this.left : left, right == null ? this.right : right);
    }

    /**
     * This node and both children with their colours flipped.
     */
    private j<K, V> flipColors() {
        // Children go through f, so an empty child comes back as itself and stays black.
        return newNode(!d(), key, value, left.f(null, null, left.d() ? h.a.BLACK : h.a.RED, null, null),
                right.f(null, null, right.d() ? h.a.BLACK : h.a.RED, null, null));
    }

    /**
     * Rotates left: the red right child takes this node's place and colour.
     */
    private j<K, V> rotateLeft() {
        // Needs a non-empty right child; this node becomes the red left child of its old right
        // child.
        return newNode(d(), right.getKey(), right.getValue(), newNode(true, key, value, left, right.a()), right.e());
    }

    /**
     * Rotates right: the red left child takes this node's place and colour.
     */
    private j<K, V> rotateRight() {
        // Needs a non-empty left child; this node becomes the red right child of its old left
        // child.
        return newNode(d(), left.getKey(), left.getValue(), left.a(), newNode(true, key, value, left.e(), right));
    }

    /**
     * Restores the rules on the way up: no red right child beside a black left one, no two reds
     * in a row, no node with two red children.
     */
    private j<K, V> fixUp() {
        j<K, V> node = this;
        // Order matters: turning a right red to the left first lets the next check see two reds in
        // a row on the left.
        if (node.right.d() && !node.left.d()) {
            node = node.rotateLeft();
        }
        if (node.left.d() && node.left.a().d()) {
            node = node.rotateRight();
        }
        // Two red children: the flip sends the red up to the parent.
        if (node.left.d() && node.right.d()) {
            node = node.flipColors();
        }
        return node;
    }

    /**
     * Makes the left child or its left child red before going down on the left.
     */
    private j<K, V> moveRedLeft() {
        j<K, V> node = flipColors();
        if (node.right.a().d()) {
            // If the right child's left is red, two rotations move a key over to the left side,
            // and a second flip restores the colours.
            node = newNode(node.d(), node.key, node.value, node.left, ((j<K, V>) node.right).rotateRight()).rotateLeft().flipColors();
        }
        return node;
    }

    /**
     * Makes the right child or its right child red before going down on the right.
     */
    private j<K, V> moveRedRight() {
        j<K, V> node = flipColors();
        if (node.left.a().d()) {
            // A red left-left means the left side has a key to spare; rotating right moves it
            // over.
            node = node.rotateRight().flipColors();
        }
        return node;
    }

    /**
     * Removes the smallest key.
     */
    private h<K, V> removeMin() {
        // With no left child this is the smallest node, and in a left-leaning tree its right is
        // empty too, so it simply goes.
        if (left.isEmpty()) {
            return g.i();
        }
        j<K, V> node = this;
        // The descent goes left only with the left child or its left child red, so the node
        // finally dropped is never black.
        if (!node.left.d() && !node.left.a().d()) {
            node = node.moveRedLeft();
        }
        // The cast needs left to be a j; left is non-empty at this point.
        return newNode(node.d(), node.key, node.value, ((j<K, V>) node.left).removeMin(), node.right).fixUp();
    }

    @Override
    public h<K, V> b(K key, V value, Comparator<K> comparator) {
        // An equal key replaces both the stored key and the value and keeps the node's colour.
        int compare = comparator.compare(key, this.key);
        j<K, V> node;
        if (compare < 0) {
            node = newNode(d(), this.key, this.value, left.b(key, value, comparator), right);
        } else if (compare == 0) {
            node = newNode(d(), key, value, left, right);
        } else {
            node = newNode(d(), this.key, this.value, left, right.b(key, value, comparator));
        }
        // Every node on the path is rebuilt and fixed on the way up; untouched subtrees are shared
        // with the old tree.
        return node.fixUp();
    }

    @Override
    public h<K, V> c(K key, Comparator<K> comparator) {
        // The key must be in the subtree; the steps below read grandchildren and cast on that
        // assumption.
        j<K, V> node = this;
        if (comparator.compare(key, this.key) < 0) {
            if (!node.left.d() && !node.left.a().d()) {
                node = node.moveRedLeft();
            }
            node = newNode(node.d(), node.key, node.value, node.left.c(key, comparator), node.right);
        } else {
            // Turning a red left child to the right first makes the right side red enough to go
            // down into.
            if (node.left.d()) {
                node = node.rotateRight();
            }
            // A match with nothing on its right, after that rotation, is a leaf and goes away.
            if (comparator.compare(key, node.key) == 0 && node.right.isEmpty()) {
                return g.i();
            }
            if (!node.right.d() && !node.right.a().d()) {
                node = node.moveRedRight();
            }
            // The key is compared again because moveRedRight may have rotated another key into
            // this place.
            if (comparator.compare(key, node.key) == 0) {
                // The match takes the key and value of the smallest node on its right, and
                // removeMin drops that node below.
                h<K, V> next = node.right.h();
                node = newNode(node.d(), next.getKey(), next.getValue(), node.left, ((j<K, V>) node.right).removeMin());
            } else {
                node = newNode(node.d(), node.key, node.value, node.left, node.right.c(key, comparator));
            }
        }
        // Colours are restored on the way up, as in insert.
        return node.fixUp();
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return value;
    }

    @Override
    public h<K, V> a() {
        return left;
    }

    @Override
    public h<K, V> e() {
        return right;
    }

    @Override
    public h<K, V> h() {
        // Follows left children to the end; the recursion is as deep as the tree.
        return left.isEmpty() ? this : left.h();
    }

    @Override
    public h<K, V> g() {
        return right.isEmpty() ? this : right.g();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public int size() {
        // Visits every node, so each call is linear in the size.
        return left.size() + 1 + right.size();
    }
}
