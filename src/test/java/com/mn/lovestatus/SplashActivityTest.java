/*
 * Checks that the splash always ends by starting MainActivity, and how it treats the stored day
 * and ad type held by ApplicationClass. Each test sets the stored date and type, may add a
 * document with type 2 to the AdNetwork collection, and runs the splash until it finishes. It then
 * reads the started intent and the stored values. A stored date equal to today means no new type
 * is taken. Any other date makes the splash store today and the fetched type, unless the
 * collection is empty or the app is offline.
 */
package com.mn.lovestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Day of month when the test instance is built, 1 to 31; each test compares the splash's
     * stored date against it.
     */
    private final int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /** Runs the splash until it finishes and returns the activity it started. */
    private static Intent runSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppFixture.idleUntil(splash::isFinishing);
        // Takes the intent the splash started, or null if it started none.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void onTheStoredDaySplashOpensMainAfterTheDelayAndKeepsTheType() throws Exception {
        ApplicationClass app = ApplicationClass.getInstance();
        app.setDate(today);
        app.setType(1L);
        FirebaseFirestore.getInstance().collection("AdNetwork").add(Collections.singletonMap("type", 2L));
        long started = System.nanoTime();
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // At least 3,000,000,000 ns, that is 3 s, pass between starting the splash and
        // MainActivity being launched.
        assertTrue(System.nanoTime() - started >= 3_000_000_000L);
        assertEquals(1L, app.getType().longValue());
    }

    @Test
    public void onANewDaySplashStoresTheDayAndTheFetchedType() throws Exception {
        ApplicationClass app = ApplicationClass.getInstance();
        // today % 28 + 1 is never today: 5 gives 6, 28 gives 1, 31 gives 4.
        app.setDate(today % 28 + 1);
        FirebaseFirestore.getInstance().collection("AdNetwork").add(Collections.singletonMap("type", 2L));
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(today, app.getDate());
        assertEquals(2L, app.getType().longValue());
    }

    @Test
    public void onANewDayAnEmptyAdNetworkCollectionKeepsTheTypeAndStillOpensMain() throws Exception {
        // Empties the singleton's private collections map so the AdNetwork collection holds no
        // documents when the splash queries it.
        Field collections = FirebaseFirestore.class.getDeclaredField("collections");
        collections.setAccessible(true);
        ((Map<?, ?>) collections.get(FirebaseFirestore.getInstance())).clear();
        ApplicationClass app = ApplicationClass.getInstance();
        app.setDate(today % 28 + 1);
        app.setType(1L);
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, app.getType().longValue());
    }

    @Test
    public void offlineSplashKeepsTheStoredTypeAndStillOpensMain() throws Exception {
        ApplicationClass app = ApplicationClass.getInstance();
        app.setDate(today % 28 + 1);
        app.setType(1L);
        AppFixture.offline(app);
        Intent next = runSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1L, app.getType().longValue());
        // Offline, the date is not rewritten either, unlike the online new-day case.
        assertEquals(today % 28 + 1, app.getDate());
    }
}
