package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class h {

    public interface a<T> {
        String a(T value);
    }

    /**
     * The version is known up front and registered as a ready value.
     */
    public static Component<?> a(String name, String version) {
        return Component.intoSet(f_2.a(name, version), f_2.class);
    }

    /**
     * The version is derived from Context at creation. The declared Context dependency is what
     * lets create fetch it from the container.
     */
    public static Component<?> b(String name, a<Context> extractor) {
        Component.Builder builder = Component.intoSetBuilder(f_2.class);
        builder.add(Dependency.required(Context.class));
        builder.factory(g.b(name, extractor));
        return builder.build();
    }

    static f_2 create(String name, a extractor, ComponentContainer container) {
        return f_2.a(name, extractor.a((Context) container.get(Context.class)));
    }
}
