/*
 * Checks, through the component runtime, which heartbeats f_2 reports as due while the recorded
 * times are aged in shared preferences.
 */
package com.google.firebase.p;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatInfoTest {

    /** Moves every recorded heartbeat the given hours into the past. */
    private static void hoursPass(Context context, int hours) {
        SharedPreferences preferences = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Each stored time moves back by hours × 3,600,000 ms. g stores only longs, so the
            // cast holds.
            editor.putLong(entry.getKey(), (Long) entry.getValue() - hours * 3_600_000L);
        }
        // commit writes before returning, so the next call sees the aged times.
        editor.commit();
    }

    @Test
    public void eachHeartbeatIsDueOnceADay() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), d_2.b());
        f_2 heartbeat = runtime.get(f_2.class);
        // Nothing is recorded yet, so both the tag heartbeat and the global one are due. The
        // second call, a moment later, finds neither due.
        assertEquals(f_2.a.COMBINED, heartbeat.a("fire-a"));
        assertEquals(f_2.a.NONE, heartbeat.a("fire-a"));
        hoursPass(context, 12);
        assertEquals(f_2.a.SDK, heartbeat.a("fire-b"));
        hoursPass(context, 12);
        // At this point fire-b is 12 hours old and global is 24, so only global is due. fire-a, 24
        // hours old, is then due on its own because global was just renewed.
        assertEquals(f_2.a.GLOBAL, heartbeat.a("fire-b"));
        assertEquals(f_2.a.SDK, heartbeat.a("fire-a"));
        hoursPass(context, 24);
        assertEquals(f_2.a.COMBINED, heartbeat.a("fire-b"));
    }
}
