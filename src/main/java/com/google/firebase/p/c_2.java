/*
 * A single shared ThreadFactory whose newThread hands each runnable to d_2.newThread, so every
 * thread it creates gets the same fixed name.
 */
package com.google.firebase.p;

import java.util.concurrent.ThreadFactory;

final class c_2 implements ThreadFactory {
    private static final c_2 INSTANCE = new c_2();

    private c_2() {
    }

    public static ThreadFactory a() {
        return INSTANCE;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return d_2.newThread(runnable);
    }
}
