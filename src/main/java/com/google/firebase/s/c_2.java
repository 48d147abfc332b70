/*
 * Builds a space-separated list of entries, each rendered as b()/c(). The injected f_2 set is
 * joined once in the constructor, and each call to a appends the registrar's current set when that
 * set is not empty.
 */
package com.google.firebase.s;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements i {
    private final d_2 registrar;
    private final String libraryVersions;

    public static Component<i> b() {
        Component.Builder builder = Component.builder(i.class);
        builder.add(Dependency.setOf(f_2.class));
        builder.factory(b_2.b());
        return builder.build();
    }

    static i create(ComponentContainer container) {
        return new c_2(container.setOf(f_2.class), d_2.a());
    }

    /**
     * Two entries with b() "x", c() "1" and b() "y", c() "2" give "x/1 y/2". Spaces go only
     * between entries, order follows the set's iteration, and an empty set gives an empty string.
     */
    private static String join(Set<f_2> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<f_2> it = set.iterator();
        while (it.hasNext()) {
            f_2 info = it.next();
            sb.append(info.b());
            sb.append('/');
            sb.append(info.c());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    c_2(Set<f_2> set, d_2 registrar) {
        this.libraryVersions = join(set);
        this.registrar = registrar;
    }

    @Override
    public String a() {
        // Skipping the join when the registrar set is empty keeps a trailing space off the result.
        if (this.registrar.b().isEmpty()) {
            return this.libraryVersions;
        }
        return this.libraryVersions + " " + join(this.registrar.b());
    }
}
