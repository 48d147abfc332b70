/*
 * Decides which heartbeat a caller should attach by asking a lazily opened g storage, at a single
 * timestamp, whether an SDK-specific heartbeat and a global heartbeat are due. The component
 * declared by b requires a Context and a set of e_2, and create builds an instance from the
 * container. The Context constructor opens storage through the p.a provider wrapped in a Lazy and
 * builds a one-thread executor.
 */
package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {
    private static final ThreadFactory THREAD_FACTORY = c_2.a();
    private Provider<g> storage;

    public static Component<f_2> b() {
        Component.Builder builder = Component.builder(f_2.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.setOf(e_2.class));
        builder.factory(b_2.b());
        return builder.build();
    }

    static f_2 create(ComponentContainer container) {
        return new d_2(container.get(Context.class), container.setOf(e_2.class));
    }

    static g openStorage(Context context) {
        return g.a(context);
    }

    static Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    d_2(Context context, Set<e_2> set) {
        // The pool keeps no core threads and at most one thread, which the unbounded queue feeds
        // and which ends after 30 seconds idle.
        this(new Lazy(com.google.firebase.p.a.a(context)), set, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), THREAD_FACTORY));
    }

    d_2(Provider<g> storage, Set<e_2> set, Executor executor) {
        this.storage = storage;
    }

    @Override
    public f_2.a a(String tag) {
        // One timestamp serves both checks, so both judge the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        boolean shouldSendSdkHeartbeat = this.storage.get().d(tag, currentTimeMillis);
        boolean shouldSendGlobalHeartbeat = this.storage.get().c(currentTimeMillis);
        // Both due gives COMBINED. Otherwise the global check wins over the SDK one, and neither
        // gives NONE.
        if (shouldSendSdkHeartbeat && shouldSendGlobalHeartbeat) {
            return f_2.a.COMBINED;
        }
        if (shouldSendGlobalHeartbeat) {
            return f_2.a.GLOBAL;
        }
        if (shouldSendSdkHeartbeat) {
            return f_2.a.SDK;
        }
        return f_2.a.NONE;
    }
}
