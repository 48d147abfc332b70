/*
 * Starts network work for a screen: each method checks connectivity, doing nothing but a toast
 * when offline, registers the given context as the NetworkManager callback under its hashCode, and
 * sends the request with that same hashCode as id so the result reaches it. The context must
 * therefore implement ResponseCallback. loadVideoList also shows a non-cancelable progress dialog
 * that stays until AppUtils.dismissProgress runs.
 */
package com.mn.lovestatus.loader;

import android.content.Context;

import com.android.volley.Request;
import com.mn.lovestatus.network.NetworkManager;
import com.mn.lovestatus.util.AppUtils;
import com.mn.sadstatus.R;

public class VideoLoader {
    private static VideoLoader instance = null;

    private AppUtils appUtils = null;

    private VideoLoader() {
        appUtils = AppUtils.getInstance();
    }

    public static VideoLoader getInstance() {
        if (instance == null) {
            instance = new VideoLoader();
        }
        return instance;
    }

    public void downloadFile(Context context, String mURL, String responseTag, int index) {
        if (appUtils.isNetworkAvailable(context, true)) {
            NetworkManager manager = NetworkManager.getInstance();
            manager.registerCallback(context);
            manager.downloadFile(context.hashCode(), mURL, responseTag, index);
        }
    }

    public void downloadNamedFile(Context context, String mURL, String responseTag, int index, String title) {
        if (appUtils.isNetworkAvailable(context, true)) {
            NetworkManager manager = NetworkManager.getInstance();
            manager.registerCallback(context);
            manager.downloadNamedFile(context.hashCode(), mURL, responseTag, index, title);
        }
    }

    public void loadVideoList(Context context, String url) {
        if (appUtils.isNetworkAvailable(context, true)) {
            appUtils.showProgress(context, context.getString(R.string.please_wait));
            NetworkManager manager = NetworkManager.getInstance();
            manager.registerCallback(context);
            // The "VIDEO_LIST" tag lets the callback tell this response apart from downloads.
            manager.sendRequest(context.hashCode(), url, null, "VIDEO_LIST", Request.Priority.HIGH);
        }
    }
}
