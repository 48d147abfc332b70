package com.google.firebase.s;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The global registrar: library versions registered outside the component runtime, one shared
 * instance.
 */
public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    /**
     * Locked on itself by both methods, since registration can come from any thread.
     */
    private final Set<f_2> versions = new HashSet<>();

    public static d_2 a() {
        return INSTANCE;
    }

    /**
     * Registers a library's version.
     */
    public void c(String name, String version) {
        synchronized (this.versions) {
            this.versions.add(f_2.a(name, version));
        }
    }

    /**
     * A copy of the versions registered so far.
     */
    Set<f_2> b() {
        synchronized (this.versions) {
            // Copied under the lock so a caller's iteration sees neither later registrations nor a
            // set being changed.
            return Collections.unmodifiableSet(new HashSet<>(this.versions));
        }
    }
}
