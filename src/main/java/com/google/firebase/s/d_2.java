package com.google.firebase.s;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The global registrar: library versions registered outside the component runtime, one shared
 * instance.
 */
public class d_2 {
    private static final d_2 a = new d_2();
    private final Set<f_2> b = new HashSet<>();

    public static d_2 a() {
        return a;
    }

    /**
     * Registers a library's version.
     */
    public void c(String name, String version) {
        synchronized (this.b) {
            this.b.add(f_2.a(name, version));
        }
    }

    /**
     * A copy of the versions registered so far.
     */
    Set<f_2> b() {
        synchronized (this.b) {
            return Collections.unmodifiableSet(new HashSet<>(this.b));
        }
    }
}
