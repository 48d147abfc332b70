/*
 * Exercises the video grid activity, which is built from an intent carrying either VIDEO_LIST, a
 * list of MediaItem, or FILE_SAVED_LIST, a list of file paths. The helpers build the activity,
 * find its RecyclerView, and return a row's view after idling the main looper so pending layout
 * has run. Tests count rows, read each row's txtVideoName text, tap rows and check the intent that
 * opens VideoPlayActivity. Only the online-fetch test starts a status server, and the @After hook
 * stops it.
 */
package com.mn.lovestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mn.lovestatus.model.MediaItem;
import com.mn.sadstatus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {
    private StatusServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static MediaItem item(String title) {
        MediaItem item = new MediaItem();
        item.setTitle(title);
        item.setUrl("http://127.0.0.1/" + title);
        return item;
    }

    private static VideoListActivity list(String extra, ArrayList<?> values) {
        Intent intent = new Intent(ApplicationClass.getInstance(), VideoListActivity.class);
        intent.putExtra(extra, values);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Idling first lets queued layout run; findViewHolderForAdapterPosition gives null for a
     * position with no laid-out holder, so this throws for it.
     */
    private static View row(Activity activity, int position) {
        shadowOf(activity.getMainLooper()).idle();
        return grid(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.txtVideoName)).getText().toString();
    }

    @Test
    public void givenVideosComeFirstThenTheBundledOnesWithFileNameTitlesShortened() {
        VideoListActivity activity = list("VIDEO_LIST", new ArrayList<>(Arrays.asList(item("Given"))));
        // Two columns. One given item plus the two bundled ones makes 3 rows, with the given one
        // first.
        assertEquals(2, ((GridLayoutManager) grid(activity).getLayoutManager()).getSpanCount());
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        assertEquals("Given", title(activity, 0));
        assertEquals("Broken Promises", title(activity, 1));
        assertEquals("missing_yo", title(activity, 2));

        // The home button ends the list with RESULT_OK.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyListIsFetchedOnlineWithoutSampleTitles() throws Exception {
        server = AppFixture.statusServer();
        VideoListActivity activity = list("VIDEO_LIST", new ArrayList<>());
        // Waits until the grid has an adapter before reading row counts.
        AppFixture.idleUntil(() -> grid(activity).getAdapter() != null);
        assertEquals(4, grid(activity).getAdapter().getItemCount());
        assertEquals("Rainy Evening", title(activity, 0));
        assertEquals("Alone Again", title(activity, 1));
        assertEquals("Broken Promises", title(activity, 2));
    }

    @Test
    public void aFailedFetchShowsTheBundledVideos() throws Exception {
        // No server is started here, so the fetch fails and only the 2 bundled videos are shown.
        VideoListActivity activity = list("VIDEO_LIST", new ArrayList<>());
        AppFixture.idleUntil(() -> grid(activity).getAdapter() != null);
        assertEquals(2, grid(activity).getAdapter().getItemCount());
    }

    @Test
    public void savedFilesAreListedAsNumberedSavedVideos() {
        // Titles come from the position, not the file name: position 0 shows Saved Video 1.
        VideoListActivity activity = list("FILE_SAVED_LIST", new ArrayList<>(Arrays.asList("/a/0_x.mp4", "/a/1_y.mp4")));
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        assertEquals("Saved Video 1", title(activity, 0));
        assertEquals("Saved Video 2", title(activity, 1));
    }

    @Test
    public void aTapStoresThePositionAndOpensThePlayerWhenNoAdHasLoaded() {
        ApplicationClass app = ApplicationClass.getInstance();
        // Stored types 0, 1 and 2 each lead straight to the player on a tap, since no ad loads in
        // any case.
        for (long type = 0; type <= 2; type++) {
            app.setType(type);
            VideoListActivity activity = list("VIDEO_LIST", new ArrayList<>(Arrays.asList(item("A"), item("B"))));
            row(activity, 1).performClick();
            assertEquals(1, activity.getSavedPosition());
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(1, player.getIntExtra("position", -1));
            // The player gets the whole list along with the tapped position, so item 1 is B.
            assertEquals("B", ((MediaItem) ((ArrayList<?>) player.getSerializableExtra("VIDEO_LIST")).get(1)).getTitle());
        }
        // Saved files go to the player as FILE_SAVED_LIST, the same paths in the same order.
        VideoListActivity files = list("FILE_SAVED_LIST", new ArrayList<>(Arrays.asList("/a/0_x.mp4", "/a/1_y.mp4")));
        row(files, 0).performClick();
        Intent player = shadowOf(files).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("/a/1_y.mp4", player.getStringArrayListExtra("FILE_SAVED_LIST").get(1));
        assertEquals(0, player.getIntExtra("position", -1));
        // A tap on a row whose list changed and is not laid out again yet opens nothing.
        View card = row(files, 1);
        // notifyDataSetChanged leaves each holder without a valid adapter position until the next
        // layout, and no idle runs before the click.
        grid(files).getAdapter().notifyDataSetChanged();
        card.performClick();
        assertNull(shadowOf(files).getNextStartedActivity());
    }
}
