/*
 * Exercises the video player activity, started from an intent with a position and either
 * VIDEO_LIST of MediaItem or FILE_SAVED_LIST of paths. Tests read what the VideoView was given.
 * Others tap the download button and wait for the toast that reports the result. They then check
 * the app directory from AppUtils for the saved file, named by position, an underscore, the title
 * and .mp4.
 */
package com.mn.lovestatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.mn.lovestatus.model.MediaItem;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    private StatusServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Puts the item under test at index 1, behind a clip3 item, and passes position 1, so the
     * player must pick by position.
     */
    private static VideoPlayActivity player(String file, String title) {
        MediaItem other = new MediaItem();
        other.setUrl("http://127.0.0.1:8089/clip3.mp4");
        MediaItem item = new MediaItem();
        item.setUrl("http://127.0.0.1:8089/" + file);
        item.setTitle(title);
        Intent intent = new Intent(ApplicationClass.getInstance(), VideoPlayActivity.class)
                .putExtra("VIDEO_LIST", new ArrayList<>(Arrays.asList(other, item)))
                .putExtra("position", 1);
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void thePlayerPlaysTheItemAtPosition() {
        VideoView video = player("clip1.mp4", "Rainy Evening").findViewById(R.id.videoView);
        // The item at position 1 is played, not clip3 at index 0.
        assertEquals("http://127.0.0.1:8089/clip1.mp4", shadowOf(video).getVideoURIString());

        Intent intent = new Intent(ApplicationClass.getInstance(), VideoPlayActivity.class)
                .putExtra("FILE_SAVED_LIST", new ArrayList<>(Arrays.asList("/a/0_x.mp4", "/a/1_y.mp4")))
                .putExtra("position", 1);
        VideoPlayActivity saved = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("/a/1_y.mp4", shadowOf((VideoView) saved.findViewById(R.id.videoView)).getVideoPath());
        // A saved file has no download button.
        assertEquals(View.GONE, saved.findViewById(R.id.btnDownload).getVisibility());
    }

    @Test
    public void downloadSavesTheServedVideoIntoTheAppFolder() throws Exception {
        server = AppFixture.statusServer();
        VideoPlayActivity activity = player("clip1.mp4", "Rainy Evening");
        activity.findViewById(R.id.btnDownload).performClick();
        // Polls until the latest toast is the video_saved string.
        AppFixture.idleUntil(() -> activity.getString(R.string.video_saved).equals(ShadowToast.getTextOfLatestToast()));
        // Position 1 and title Rainy Evening give 1_Rainy Evening.mp4.
        File saved = new File(AppUtils.getInstance().getAppDirectory(), "1_Rainy Evening.mp4");
        // The saved file must match stubs/status/clip1.mp4 byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/status/clip1.mp4").toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aFailedDownloadSavesNothingAndSaysSo() throws Exception {
        server = AppFixture.statusServer();
        VideoPlayActivity activity = player("missing.mp4", "Missing");
        activity.findViewById(R.id.btnDownload).performClick();
        AppFixture.idleUntil(() -> activity.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        // No file, not even an empty one, is left under the target name.
        assertFalse(new File(AppUtils.getInstance().getAppDirectory(), "1_Missing.mp4").exists());

        // The file cannot be written where a folder holds its name.
        ShadowToast.reset();
        // mkdir returns true only if the folder was made, so the name was free before.
        assertTrue(new File(AppUtils.getInstance().getAppDirectory(), "1_Blocked.mp4").mkdir());
        VideoPlayActivity blocked = player("clip2.mp4", "Blocked");
        blocked.findViewById(R.id.btnDownload).performClick();
        AppFixture.idleUntil(() -> blocked.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
