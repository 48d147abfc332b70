/*
 * Holds one video entry read from JSON by Gson, the key "thum" filling thumb.
 */
package com.mn.lovestatus.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaItem implements Serializable {
    @Expose
    @SerializedName("thum")
    private String thumb;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("title")
    private String title;

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object obj) {
        MediaItem item = (MediaItem) obj;
        // Items count as equal when titles match ignoring case, whatever their URLs;
        // AppUtils.removeSampleTitles relies on this to remove entries using title-only probes.
        if (this.title.equalsIgnoreCase(item.getTitle())) {
            return true;
        }
        return super.equals(obj);
    }
}
