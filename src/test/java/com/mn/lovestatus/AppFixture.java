package com.mn.lovestatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import stubs.StatusServer;

/**
 * What the tests share: the status server stand-in at the app's own setting, going offline, and
 * running the main looper until the app has done something.
 */
final class AppFixture {

    private AppFixture() {
    }

    static StatusServer statusServer(File folder) throws IOException {
        // Listens on the port of the app's own sad_json_url, so the app reaches it unchanged.
        return new StatusServer(URI.create(StatusUrls.getSadJsonUrl()).getPort(), folder);
    }

    static StatusServer statusServer() throws IOException {
        // Relative to the directory the tests run in.
        return statusServer(new File("stubs/status"));
    }

    static void offline(Context context) {
        // With no active network the app takes the device to be offline.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper until done holds, for at most ten seconds of real time.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make the ten seconds; the sleep gives network threads time to
        // answer.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if done never held.
        assertTrue("timed out", done.getAsBoolean());
    }
}
