package com.google.firebase.s;

import android.content.Context;

import com.google.firebase.components.q;

public class h {

    public interface a<T> {
        String a(T value);
    }

    /**
     * The version is known up front and registered as a ready value.
     */
    public static com.google.firebase.components.d_2<?> a(String name, String version) {
        return com.google.firebase.components.d_2.g(f_2.a(name, version), f_2.class);
    }

    /**
     * The version is derived from Context at creation. The declared Context dependency is what
     * lets access$500 fetch it from the container.
     */
    public static com.google.firebase.components.d_2<?> b(String name, a<Context> extractor) {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.h(f_2.class);
        builder.b(q.j(Context.class));
        builder.d(g.b(name, extractor));
        return builder.c();
    }

    static f_2 access$500(String name, a extractor, com.google.firebase.components.e_2 container) {
        return f_2.a(name, extractor.a((Context) container.a(Context.class)));
    }
}
