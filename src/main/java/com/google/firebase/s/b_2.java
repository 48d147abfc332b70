package com.google.firebase.s;

/**
 * One shared factory; the container hands it the set of f_2 that c_2 joins.
 */
final class b_2 implements com.google.firebase.components.ComponentFactory {
    /**
     * No state, so one shared instance is handed to every container by b().
     */
    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static com.google.firebase.components.ComponentFactory b() {
        return INSTANCE;
    }

    @Override
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return c_2.create(container);
    }
}
