/*
 * Screen that plays one video from a list passed in the starting intent, either saved file paths
 * or online MediaItems, and shows a toast for each download result. Whether FILE_SAVED_LIST is
 * present decides both the source and whether downloading is offered, and onDestroy removes the
 * activity from NetworkManager's callbacks.
 */
package com.mn.lovestatus;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.android.volley.VolleyError;
import com.mn.lovestatus.loader.VideoLoader;
import com.mn.lovestatus.model.MediaItem;
import com.mn.lovestatus.network.NetworkManager;
import com.mn.lovestatus.network.ResponseCallback;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;

import java.util.ArrayList;

/**
 * Plays the item at "position" of "FILE_SAVED_LIST" (file paths) or "VIDEO_LIST" (MediaItems).
 * Only an online video has the download button, which saves it into the app folder as
 * "<position>_<title>.mp4".
 */
public class VideoPlayActivity extends AppCompatActivity implements ResponseCallback {

    private AppUtils appUtils;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        appUtils = AppUtils.getInstance();
        // A missing position defaults to 0, the first item.
        int position = getIntent().getIntExtra("position", 0);
        VideoView videoView = findViewById(R.id.videoView);
        AppCompatButton downloadButton = findViewById(R.id.btnDownload);
        if (getIntent().hasExtra("FILE_SAVED_LIST")) {
            downloadButton.setVisibility(View.GONE);
            videoView.setVideoPath(getIntent().getStringArrayListExtra("FILE_SAVED_LIST").get(position));
        } else {
            // A position past the end of the list, or an entry that is not a MediaItem, throws
            // here before anything plays.
            MediaItem item = (MediaItem) ((ArrayList<Object>) getIntent().getSerializableExtra("VIDEO_LIST")).get(position);
            videoView.setVideoURI(Uri.parse(item.getUrl()));
            // The listener keeps this item and position, so the saved file is always named after
            // the video playing here.
            downloadButton.setOnClickListener(view -> VideoLoader.getInstance()
                    .downloadNamedFile(this, item.getUrl(), "DOWNLOAD", position, item.getTitle()));
        }
        // Playback starts in both branches right after the source is set.
        videoView.start();
    }

    @Override
    public void onResponse(String requestTag, Object objResponse) {
        appUtils.showToast(this, getString(R.string.video_saved));
    }

    @Override
    public void onError(Exception ex) {
        appUtils.showToast(this, getString(R.string.download_failed));
    }

    /**
     * Tag and error code are ignored, and both failure callbacks give the same toast.
     */
    @Override
    public void onFailure(String requestTag, VolleyError error, int errorCode) {
        appUtils.showToast(this, getString(R.string.download_failed));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkManager.getInstance().unregisterCallback(this);
    }
}
