package com.google.firebase.p;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps in SharedPreferences when each heartbeat was last answered as due: one per SDK tag and one
 * global. A heartbeat is due when it has never been sent or was sent a day or more ago, and
 * answering "due" records the given time.
 */
class g {
    private static final String a = "fire-global";
    private static final long b = 24 * 60 * 60 * 1000L;
    private final SharedPreferences c;

    private g(Context context) {
        this.c = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    static g a(Context context) {
        return new g(context);
    }

    synchronized boolean d(String tag, long millis) {
        return e(tag, millis);
    }

    synchronized boolean c(long millis) {
        return e(a, millis);
    }

    private boolean e(String key, long millis) {
        if (this.c.contains(key) && millis - this.c.getLong(key, 0) < b) {
            return false;
        }
        this.c.edit().putLong(key, millis).apply();
        return true;
    }
}
