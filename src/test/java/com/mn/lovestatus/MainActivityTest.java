/*
 * Robolectric tests of the main and video-list screens: which ad banner each shows for the app's
 * stored type, loading and filtering the online list from a local StatusServer, offline behaviour,
 * the saved-videos button, and the drawer's store, share and back handling. Tests that need the
 * server start it on a temporary folder, and stopServer shuts it down after each test.
 */
package com.mn.lovestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.mn.lovestatus.model.MediaItem;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import stubs.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets an empty folder for the server's files, which is removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StatusServer server;

    @After
    public void stopServer() {
        // Only tests that start a server set this field.
        if (server != null) {
            server.stop();
        }
    }

    private static MainActivity main() {
        // setup() takes the activity through create, start and resume, so its startup requests and
        // banners run before the test looks.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Closed means a dialog was shown and then dismissed. Null means no dialog was ever created.
     */
    private static boolean progressClosed() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && !dialog.isShowing();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static Class<?> onlyChild(Activity activity, int id) {
        ViewGroup group = activity.findViewById(id);
        // The container must hold exactly one child, so a banner added twice fails here.
        assertEquals(1, group.getChildCount());
        return group.getChildAt(0).getClass();
    }

    @Test
    public void bothScreensShowTheBannerOfTheStoredType() {
        ApplicationClass app = ApplicationClass.getInstance();
        // An empty saved-file list lets the list screen open without any network data.
        Intent list = new Intent(app, VideoListActivity.class).putExtra("FILE_SAVED_LIST", new ArrayList<>());
        for (Activity screen : new Activity[]{main(), Robolectric.buildActivity(VideoListActivity.class, list).setup().get()}) {
            assertEquals(View.VISIBLE, visibility(screen, R.id.adView));
            assertEquals(View.GONE, visibility(screen, R.id.mainStartAppBanner));
        }
        // setType changes the stored type. Each loop builds fresh screens because they read the
        // type when they are created.
        app.setType(1L);
        for (Activity screen : new Activity[]{main(), Robolectric.buildActivity(VideoListActivity.class, list).setup().get()}) {
            assertEquals(com.facebook.ads.AdView.class, onlyChild(screen, R.id.banner_container));
            assertEquals(View.GONE, visibility(screen, R.id.adView));
            assertEquals(View.GONE, visibility(screen, R.id.mainStartAppBanner));
        }
        app.setType(2L);
        for (Activity screen : new Activity[]{main(), Robolectric.buildActivity(VideoListActivity.class, list).setup().get()}) {
            assertEquals(com.startapp.sdk.ads.banner.Banner.class, onlyChild(screen, R.id.mainStartAppBanner));
            assertEquals(View.GONE, visibility(screen, R.id.adView));
        }
        app.setType(0L);
        // Back at type 0 but offline, adView is hidden on both screens.
        AppFixture.offline(app);
        for (Activity screen : new Activity[]{main(), Robolectric.buildActivity(VideoListActivity.class, list).setup().get()}) {
            assertEquals(View.GONE, visibility(screen, R.id.adView));
        }
    }

    @Test
    public void onlineListIsParsedBadEntriesSkippedAndWatchOpensItWithoutSampleTitles() throws Exception {
        // Four entries: a good one, a bare number, the sample title, and one with a thumbnail but
        // no url. The number and the sample title are expected to be dropped, leaving One and Two.
        Files.write(folder.getRoot().toPath().resolve("sad.json"), ("[{\"title\":\"One\",\"url\":\"u1\"}, 42,"
                + " {\"title\":\"Humain Tum Se Pyar Kitna\"}, {\"title\":\"Two\",\"thum\":\"t2\"}]").getBytes());
        server = AppFixture.statusServer(folder.getRoot());
        MainActivity main = main();
        // The progress dialog closing marks the list request as finished.
        AppFixture.idleUntil(MainActivityTest::progressClosed);
        main.findViewById(R.id.btnWatchVideos).performClick();
        // Watch starts the list screen for a result and passes the parsed items in VIDEO_LIST.
        Intent watch = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(VideoListActivity.class.getName(), watch.getComponent().getClassName());
        ArrayList<?> videos = (ArrayList<?>) watch.getSerializableExtra("VIDEO_LIST");
        assertEquals(2, videos.size());
        assertEquals("One", ((MediaItem) videos.get(0)).getTitle());
        assertEquals("u1", ((MediaItem) videos.get(0)).getUrl());
        assertEquals("t2", ((MediaItem) videos.get(1)).getThumb());
    }

    @Test
    public void anHttpErrorClosesTheProgress() throws Exception {
        // The folder holds no sad.json, so the request ends in an HTTP error, and the progress
        // must still close.
        server = AppFixture.statusServer(folder.getRoot());
        main();
        AppFixture.idleUntil(MainActivityTest::progressClosed);
    }

    @Test
    public void offlineMainRequestsNothingAndWatchOnlyShowsTheToast() {
        AppFixture.offline(ApplicationClass.getInstance());
        MainActivity main = main();
        // Offline, no request is made, so no progress dialog is ever shown and the internet_error
        // toast appears instead.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        // Reset so the next check sees only the toast from the click.
        ShadowToast.reset();
        main.findViewById(R.id.btnWatchVideos).performClick();
        assertEquals(main.getString(R.string.internet_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void savedVideosShowsOnceTheAppFolderHoldsFilesAndOpensTheirPaths() throws Exception {
        AppFixture.offline(ApplicationClass.getInstance());
        MainActivity main = main();
        assertEquals(View.GONE, visibility(main, R.id.btnSavedVideos));
        // The name follows the "<position>_<title>.mp4" pattern that downloads use.
        File saved = new File(AppUtils.getInstance().getAppDirectory(), "0_One.mp4");
        assertTrue(saved.createNewFile());
        // Only request code 101 with RESULT_OK rescans the folder. Code 102, or 101 cancelled,
        // leaves the button hidden.
        main.onActivityResult(102, Activity.RESULT_OK, null);
        assertEquals(View.GONE, visibility(main, R.id.btnSavedVideos));
        main.onActivityResult(101, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, visibility(main, R.id.btnSavedVideos));
        main.onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, visibility(main, R.id.btnSavedVideos));
        main.findViewById(R.id.btnSavedVideos).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), open.getComponent().getClassName());
        // The list screen receives the saved file's absolute path.
        assertEquals(saved.getAbsolutePath(), open.getStringArrayListExtra("FILE_SAVED_LIST").get(0));
        assertTrue(saved.delete());
        // With the folder empty again, the rescan hides the button.
        main.onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals(View.GONE, visibility(main, R.id.btnSavedVideos));
    }

    @Test
    public void drawerRatesSharesAndOpensMoreAppsAndBackClosesItFirst() throws Exception {
        MainActivity main = main();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // With no resolution check yet, rate opens the store app's page for the app's own package.
        assertEquals("market://details?id=com.mn.sadstatus", rate.getDataString());
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps an ACTION_SEND intent in a chooser, and its text ends with the app's store
        // path.
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mn.sadstatus"));
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_more_apps));
        assertEquals(main.getString(R.string.market_link), shadowOf(main).getNextStartedActivity().getDataString());

        // A device with no store app: only a browser opens the web store.
        shadowOf(main.getApplication()).checkActivities(true);
        // The filter matches VIEW with the DEFAULT category and the https scheme, so market-scheme
        // intents find no activity and rate and more-apps must use their web links.
        ComponentName browser = new ComponentName("org.example.browser", "Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_rate));
        // The web rate link is the rate_us_web string followed by the package name.
        assertEquals(main.getString(R.string.rate_us_web) + "com.mn.sadstatus", shadowOf(main).getNextStartedActivity().getDataString());
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_more_apps));
        assertEquals(main.getString(R.string.market_web_link), shadowOf(main).getNextStartedActivity().getDataString());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        main.onBackPressed();
        // Closing animates, so the loop idles the looper and calls computeScroll, for up to 100
        // rounds of 20 ms, until the drawer settles.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closed the drawer. The second, with the drawer closed, finishes the
        // activity.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
