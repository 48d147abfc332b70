package com.google.firebase.s;

/**
 * A library's name (b) and version (c).
 */
public class f_2 {
    private final String a;
    private final String b;

    private f_2(String name, String version) {
        this.a = name;
        this.b = version;
    }

    static f_2 a(String name, String version) {
        return new f_2(name, version);
    }

    String b() {
        return this.a;
    }

    String c() {
        return this.b;
    }
}
