/*
 * A component factory holding a name and a Context-based extractor. When the container asks for
 * the component, create passes both, plus the container, to h.create, which reads the Context and
 * builds the f_2 entry.
 */
package com.google.firebase.s;

final class g implements com.google.firebase.components.ComponentFactory {
    private final String name;
    private final h.a extractor;

    private g(String name, h.a extractor) {
        this.name = name;
        this.extractor = extractor;
    }

    public static com.google.firebase.components.ComponentFactory b(String name, h.a extractor) {
        return new g(name, extractor);
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return h.create(this.name, this.extractor, container);
    }
}
