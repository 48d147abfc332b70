package com.mn.lovestatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import stubs.StatusServer;

/**
 * The app's start in its host here, Robolectric (the README's start command; the test command does
 * not run it). It starts the stand-ins (the status server, and Firestore holding one "AdNetwork"
 * document whose type is -DadType, 0 by default), launches the launcher activity under the
 * manifest's application, follows each started activity into the next, and prints and saves each
 * screen it reaches as target/screens/N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StatusServer server = AppFixture.statusServer();
        FirebaseFirestore.getInstance().collection("AdNetwork")
                .add(Collections.singletonMap("type", Long.getLong("adType", 0L)));
        try {
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // n numbers the screenshots; the walk ends at the first screen that starts nothing
            // within the wait.
            for (int n = 1; screen != null; n++) {
                Activity shown = screen;
                // Up to 5 s for the screen to load and to start the next one.
                for (int i = 0; i < 250 && shadowOf(shown).peekNextStartedActivity() == null; i++) {
                    // Each pass runs the main looper's posted work; the sleep gives background
                    // threads time to answer.
                    shadowOf(shown.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                show(shown, n);
                // Unlike the peek above, this removes the intent.
                Intent next = shadowOf(shown).getNextStartedActivity();
                // Built from the started intent so the next screen gets its extras; a class that
                // is not an Activity throws.
                screen = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            // Stopped even when a screen fails to build or draw.
            server.stop();
        }
    }

    private static void show(Activity screen, int n) throws Exception {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        View root = screen.getWindow().getDecorView();
        printControls(root);
        // createBitmap throws on a width or height of 0, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", n + "-" + screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void printControls(View view) {
        // A hidden view's children are skipped too.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        } else if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
            System.out.println("   " + view.getClass().getSimpleName() + " #" + view.getResources().getResourceEntryName(view.getId())
                    + (view instanceof ViewGroup ? " (" + ((ViewGroup) view).getChildCount() + " inside)" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printControls(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
