/*
 * Immutable pair of a library's name and version. The constructor is private, so a() is the only
 * way to make one.
 */
package com.google.firebase.s;

/**
 * A library's name (b) and version (c).
 */
public class f_2 {
    private final String name;
    private final String version;

    private f_2(String name, String version) {
        this.name = name;
        this.version = version;
    }

    static f_2 a(String name, String version) {
        return new f_2(name, version);
    }

    String b() {
        return this.name;
    }

    String c() {
        return this.version;
    }
}
