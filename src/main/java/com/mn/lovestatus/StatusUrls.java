package com.mn.lovestatus;

import com.mn.sadstatus.R;

/**
 * Addresses of the status server. The list URL is the sad_json_url setting, so it needs
 * ApplicationClass to have been created.
 */
public class StatusUrls {

    /**
     * Read on every call rather than cached; the tests take the server port from it.
     */
    public static String getSadJsonUrl() {
        return ApplicationClass.getInstance().getString(R.string.sad_json_url);
    }
}
