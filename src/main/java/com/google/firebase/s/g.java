package com.google.firebase.s;

/**
 * The extractor runs only when the container creates the component, using the Context resolved
 * there.
 */
final class g implements com.google.firebase.components.ComponentFactory {
    private final String a;
    private final h.a b;

    private g(String name, h.a extractor) {
        this.a = name;
        this.b = extractor;
    }

    public static com.google.firebase.components.ComponentFactory b(String name, h.a extractor) {
        return new g(name, extractor);
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return h.access$500(this.a, this.b, container);
    }
}
