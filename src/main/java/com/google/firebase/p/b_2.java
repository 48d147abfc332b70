package com.google.firebase.p;

/**
 * One shared factory; the container hands it the Context and e_2 set that d_2 needs.
 */
final class b_2 implements com.google.firebase.components.ComponentFactory {
    /**
     * Holds no state, so one instance serves every container; b() always returns it.
     */
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static com.google.firebase.components.ComponentFactory b() {
        return INSTANCE;
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return d_2.create(container);
    }
}
