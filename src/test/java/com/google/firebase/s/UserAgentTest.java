/*
 * Checks that the user agent joins every registered library version with spaces and appends the
 * versions held by the global d_2 registrar.
 */
package com.google.firebase.s;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class UserAgentTest {

    @Test
    public void userAgentJoinsEveryLibraryVersionAndThenTheRegistrars() {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class), h.a("fire-core", "20.0.0"),
                h.b("fire-app", Context::getPackageName), c_2.b());
        String agent = runtime.get(i.class).a();
        // Splitting into a set ignores the order of the two components' entries.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/20.0.0", "fire-app/com.mn.sadstatus")),
                new HashSet<>(Arrays.asList(agent.split(" "))));
        // A version registered after the first read appears at the end of the next a() result.
        d_2.a().c("kotlin", "1.9");
        assertEquals(agent + " kotlin/1.9", runtime.get(i.class).a());
    }
}
