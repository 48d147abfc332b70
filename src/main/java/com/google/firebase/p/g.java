package com.google.firebase.p;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps in SharedPreferences when each heartbeat was last answered as due: one per SDK tag and one
 * global. A heartbeat is due when it has never been sent or was sent a day or more ago, and
 * answering "due" records the given time.
 */
class g {
    private static final String GLOBAL_KEY = "fire-global";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, measured from the stored time rather than the calendar
     * day.
     */
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private final SharedPreferences preferences;

    private g(Context context) {
        this.preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    static g a(Context context) {
        return new g(context);
    }

    /**
     * Synchronized so two callers cannot both see a heartbeat as due before either records it.
     */
    synchronized boolean d(String tag, long millis) {
        return isDue(tag, millis);
    }

    synchronized boolean c(long millis) {
        return isDue(GLOBAL_KEY, millis);
    }

    private boolean isDue(String key, long millis) {
        // contains comes first because a missing key would read as 0, and a time under a day would
        // then count as not due.
        if (this.preferences.contains(key) && millis - this.preferences.getLong(key, 0) < DAY_MILLIS) {
            return false;
        }
        // apply updates the in-memory preferences at once and writes to disk later.
        this.preferences.edit().putLong(key, millis).apply();
        return true;
    }
}
