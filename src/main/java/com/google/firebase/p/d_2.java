package com.google.firebase.p;

import android.content.Context;

import com.google.firebase.components.q;
import com.google.firebase.components.w;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class d_2 implements f_2 {
    private static final ThreadFactory b = c_2.a();
    private com.google.firebase.q.b_2<g> a_4;

    /**
     * Needs a Context and the set of all e_2 components; b_2.b() creates the instance.
     */
    public static com.google.firebase.components.d_2<f_2> b() {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(f_2.class);
        builder.b(q.j(Context.class));
        builder.b(q.k(e_2.class));
        builder.d(b_2.b());
        return builder.c();
    }

    static f_2 access$500(com.google.firebase.components.e_2 container) {
        return new d_2(container.a(Context.class), container.d(e_2.class));
    }

    static g access$700(Context context) {
        return g.a(context);
    }

    static Thread access$800(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }

    d_2(Context context, Set<e_2> set) {
        // Core size 0 with an unbounded queue means at most one worker thread. It exits after 30
        // idle seconds.
        this(new w(com.google.firebase.p.a.a(context)), set, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), b));
    }

    d_2(com.google.firebase.q.b_2<g> storage, Set<e_2> set, Executor executor) {
        this.a_4 = storage;
    }

    @Override
    public f_2.a a(String str) {
        // One timestamp feeds both checks, and both always run with no short-circuit.
        long currentTimeMillis = System.currentTimeMillis();
        boolean shouldSendSdkHeartbeat = this.a_4.get().d(str, currentTimeMillis);
        boolean shouldSendGlobalHeartbeat = this.a_4.get().c(currentTimeMillis);
        // When both are due the result is COMBINED; otherwise GLOBAL outranks SDK.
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
