/*
 * A provider that keeps a Context and, on each get call, opens heartbeat storage through
 * d_2.openStorage. d_2 wraps this provider in a Lazy.
 */
package com.google.firebase.p;

import android.content.Context;

final class a implements com.google.firebase.inject.Provider {
    private final Context context;

    private a(Context context) {
        this.context = context;
    }

    public static com.google.firebase.inject.Provider a(Context context) {
        return new a(context);
    }

    @Override
    public Object get() {
        return d_2.openStorage(this.context);
    }
}
