/*
 * Shows video entries in a RecyclerView from one of two lists: URL strings, each labelled with a
 * prefix and a running number, or MediaItem objects, where a null entry becomes a loading spinner
 * row. getItemCount, getItem and onBindViewHolder all check the string list first, so whenever it
 * has entries the object list is ignored. Thumbnails load through Glide with one shared
 * RequestOptions that shows the same graphic while loading, on error and for a null source. Taps
 * on a card go through VideoViewHolder to the listener given to setOnItemClickListener.
 */
package com.mn.lovestatus.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mn.lovestatus.VideoListActivity;
import com.mn.lovestatus.listener.OnItemClickListener;
import com.mn.lovestatus.model.MediaItem;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so that, with the string constructor, getItemViewType never finds a null entry
     * and every row is a video row.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private ArrayList<String> stringItems = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;
    private RequestOptions requestOptions;
    /**
     * Label text put before the 1-based row number, so prefix "Status" at position 2 shows "Status
     * 3".
     */
    private String prefix = "";

    public VideoAdapter(Context context, ArrayList<String> items, String prefix) {
        this.stringItems = items;
        this.prefix = prefix;
        this.context = context;
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.graphic)
                .error(R.drawable.graphic)
                .fallback(R.drawable.graphic);
    }

    public VideoAdapter(Context context, ArrayList<Object> items) {
        this.items = items;
        this.context = context;
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.graphic)
                .error(R.drawable.graphic)
                .fallback(R.drawable.graphic);
    }

    private Object getItem(int position) {
        if (stringItems.size() > 0) {
            return stringItems.get(position);
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        if (stringItems.size() > 0) {
            return (stringItems.size());
        }
        return (items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for a null entry in the object list, used as a load-more placeholder, and 1
        // for everything else; onCreateViewHolder turns 1 into a video row and any other value
        // into a spinner row.
        return items.size() > 0 && items.get(position) == null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            if (stringItems.size() > 0) {
                videoViewHolder.nameText.setText(String.valueOf(prefix + " " + (position + 1)));

                Glide.with(context)
                        .load(stringItems.get(position))
                        .apply(requestOptions.centerCrop())
                        .into(videoViewHolder.thumbImage);
            } else {
                MediaItem item = (MediaItem) items.get(position);

                if (item.getTitle() == null || (!item.getTitle().contains(".mp4") && !item.getTitle().contains(".MP4"))) {
                    videoViewHolder.nameText.setText(item.getTitle());
                } else {
                    // File-like titles are shortened: "holiday_clip.mp4" (16 chars) becomes
                    // "holiday_cl", while "a.mp4" at position 4 becomes "Mix Videos5".
                    if (item.getTitle().length() > 10)
                        item.setTitle(item.getTitle().substring(0, 10));
                    else
                        item.setTitle("Mix Videos" + (position + 1));
                    // The shortened title is written back into the MediaItem, so a later bind of
                    // "holiday_cl" no longer matches ".mp4" and takes the first branch, and
                    // title-based MediaItem.equals now compares the new text.
                    videoViewHolder.nameText.setText(item.getTitle());
                }
                // Uses the video URL as the image source unless a non-empty thumbnail URL is
                // present.
                String thumbUrl = item.getUrl();
                if (item.getThumb() != null && item.getThumb().length() > 0) {
                    thumbUrl = item.getThumb();
                }
                Glide.with(context)
                        .load(thumbUrl)
                        .apply(requestOptions.centerCrop())
                        .into(videoViewHolder.thumbImage);
            }

        } else {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1)
            return new VideoViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_video, parent, false));
        else
            return new LoadingViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.lode_more_progress, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inner class, so each holder reads the adapter's context, listener and getItem; its size is
     * fixed once at creation from the screen size AppUtils.init recorded, which is 0 if init has
     * not run.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        AppCompatImageView thumbImage;
        AppCompatImageView playImage;
        CardView cardView;
        AppCompatTextView nameText;

        private VideoViewHolder(final View view) {
            super(view);
            this.thumbImage = view.findViewById(R.id.imgThumbVideo);
            this.playImage = view.findViewById(R.id.imgPlay);
            this.nameText = view.findViewById(R.id.txtVideoName);
            this.nameText.setGravity(Gravity.CENTER_HORIZONTAL);
            this.cardView = view.findViewById(R.id.cardView);
            this.cardView.setOnClickListener(this);
            if ((context instanceof VideoListActivity)) {
                // Inside VideoListActivity only the thumbnail height changes: a 1080 px wide
                // screen gives 1080 / 2.5 = 432 px.
                ViewGroup.LayoutParams layoutParams = thumbImage.getLayoutParams();
                double screenWidth = AppUtils.getInstance().getScreenWidth();
                screenWidth = screenWidth / 2.5;
                layoutParams.height = (int) screenWidth;
            } else {
                // Elsewhere the card gets a fifth of the screen height and the width divided by
                // 1.9: a 1080 x 1920 screen gives 384 px tall and 568 px wide, the cast dropping
                // the .4.
                this.cardView.getLayoutParams().height = AppUtils.getInstance().getScreenHeight() / 5;
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                double screenWidth = AppUtils.getInstance().getScreenWidth();
                screenWidth = screenWidth / 1.9;
                layoutParams.width = (int) screenWidth;
            }
            this.playImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // A row that is being removed or re-laid out has no position, and its tap is dropped.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                // The listener receives a String in string-list mode and a MediaItem otherwise,
                // and nothing is sent until setOnItemClickListener has run.
                listener.onItemClick(getItem(position), position);
            }
        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;

        LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }
}
