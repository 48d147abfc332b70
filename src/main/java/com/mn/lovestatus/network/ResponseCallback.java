/*
 * Receives results of NetworkManager requests: a tagged response, a local exception, or a Volley
 * failure.
 */
package com.mn.lovestatus.network;

import com.android.volley.VolleyError;

public interface ResponseCallback {

    void onResponse(String requestTag, Object objResponse);

    void onError(Exception ex);

    void onFailure(String requestTag, VolleyError error, int errorCode);
}
