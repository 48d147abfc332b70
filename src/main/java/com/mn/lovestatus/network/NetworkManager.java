/*
 * Singleton that sends GET requests through the app-wide Volley queue and routes each result back
 * to a ResponseCallback. Callers register an object whose hashCode becomes the key in the
 * callbacks map, then pass that same hashCode as requestId, so registration has to come before the
 * response arrives. sendRequest reports the body as a String; the two download methods first save
 * the body under the app folder and then report the byte array. A local exception reaches onError,
 * and a Volley failure reaches onFailure with a null tag.
 */
package com.mn.lovestatus.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mn.lovestatus.ApplicationClass;
import com.mn.lovestatus.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class NetworkManager {

    private static NetworkManager instance = null;

    /**
     * Created on first registration; one callback per id, so registering another object with the
     * same hashCode replaces the earlier one, and a result whose id has no entry is only logged.
     */
    private Map<Integer, ResponseCallback> callbacks = null;

    private AppUtils appUtils = null;

    private NetworkManager() {
        appUtils = AppUtils.getInstance();
    }

    private void putCallback(int requestId, ResponseCallback callback) {
        if (this.callbacks == null) {
            callbacks = new HashMap<>();
        }
        this.callbacks.put(requestId, callback);
    }

    public static NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    private void logNetwork(String message) {
        appUtils.logMessage("NetworkManager", message);
    }

    public void sendRequest(final int requestId, final String url, final Map<String, String> map, final String requestTag, Request.Priority priority) {
        StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    // An exception thrown by the callback's own onResponse is caught here and
                    // handed to the same callback's onError.
                    try {
                        logNetwork("Request Tag_0 : " + requestTag + ", responseObj: " + response.toString());
                        if (callbacks.get(requestId) != null) {
                            callbacks.get(requestId).onResponse(requestTag, response);
                        }
                    } catch (Exception ex) {
                        logNetwork("Request Tag_0 : " + requestTag + ", Exception: " + ex.toString());
                        AppUtils.getInstance().logError(ex);
                        if (callbacks.get(requestId) != null) {
                            callbacks.get(requestId).onError(ex);
                        }
                    }
                }, error -> {
            logNetwork("Request Tag_0 : " + requestTag + ", Volley Error: " + error.toString());
            if (callbacks.get(requestId) != null) {
                // The failure always carries code 0 here, even when the server answered with an
                // HTTP error.
                callbacks.get(requestId).onFailure(null, error, 0);
            }
        });

        // Applies the AppUtils timeout of 100 seconds with one retry.
        appUtils.setRetryPolicy(request);
        ApplicationClass.getInstance().addToRequestQueue(request, requestTag);
    }

    public void downloadFile(final int requestId, final String url, final String requestTag, final int index) {
        final ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        if (response != null) {
                            try {
                                // The name is the text after the last '/', so index 3 and a URL
                                // ending in /media/clip.mp4 save as 3_clip.mp4; a query string
                                // stays in the name, and a URL without '/' is used whole.
                                String fileName = (url.substring(url.lastIndexOf('/') + 1));
                                appUtils.saveFile(response, index + "_" + fileName);
                            } catch (Exception e) {
                                Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
                                appUtils.logError(e);
                                if (callbacks.get(requestId) != null) {
                                    callbacks.get(requestId).onError(e);
                                }
                                // Returning here keeps onResponse from running for a file that was
                                // not saved.
                                return;
                            }
                        }
                        // With a null body the save is skipped; the logging line then throws on it
                        // and the catch turns that into onError.
                        try {
                            logNetwork("Request Tag_0 : " + requestTag + ", responseObj: " + response.toString());
                            if (callbacks.get(requestId) != null) {
                                callbacks.get(requestId).onResponse(requestTag, response);
                            }
                        } catch (Exception ex) {
                            logNetwork("Request Tag_0 : " + requestTag + ", Exception: " + ex.toString());
                            AppUtils.getInstance().logError(ex);
                            if (callbacks.get(requestId) != null) {
                                callbacks.get(requestId).onError(ex);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (callbacks.get(requestId) != null) {
                        int errorCode = 0;
                        // Uses the HTTP status, such as 404, when Volley got a response, and 0
                        // otherwise.
                        if (error.networkResponse != null)
                            errorCode = error.networkResponse.statusCode;
                        callbacks.get(requestId).onFailure(null, error, errorCode);
                    }
                } catch (Exception e) {
                    callbacks.get(requestId).onFailure(null, error, 0);
                }
            }
        }, null);
        // Every download is queued under the one tag "DOWNLOAD", whatever requestTag the caller
        // passed.
        ApplicationClass.getInstance().addToRequestQueue(request, "DOWNLOAD");
    }

    /**
     * Same flow as downloadFile, but saveVideo ignores the URL-derived name and writes index,
     * underscore and title plus .mp4, so index 2 and title Rain give 2_Rain.mp4.
     */
    public void downloadNamedFile(final int requestId, final String url, final String requestTag, final int index, final String title) {
        final ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET, url,
                new Response.Listener<byte[]>() {
                    @Override
                    public void onResponse(byte[] response) {
                        if (response != null) {
                            try {
                                String fileName = (url.substring(url.lastIndexOf('/') + 1));
                                appUtils.saveVideo(response, fileName, index + "_" + title);
                            } catch (Exception e) {
                                Log.d("KEY_ERROR", "UNABLE TO DOWNLOAD FILE");
                                appUtils.logError(e);
                                if (callbacks.get(requestId) != null) {
                                    callbacks.get(requestId).onError(e);
                                }
                                return;
                            }
                        }
                        try {
                            logNetwork("Request Tag_0 : " + requestTag + ", responseObj: " + response.toString());
                            if (callbacks.get(requestId) != null) {
                                callbacks.get(requestId).onResponse(requestTag, response);
                            }
                        } catch (Exception ex) {
                            logNetwork("Request Tag_0 : " + requestTag + ", Exception: " + ex.toString());
                            AppUtils.getInstance().logError(ex);
                            if (callbacks.get(requestId) != null) {
                                callbacks.get(requestId).onError(ex);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                try {
                    if (callbacks.get(requestId) != null) {
                        int errorCode = 0;
                        if (error.networkResponse != null)
                            errorCode = error.networkResponse.statusCode;
                        callbacks.get(requestId).onFailure(null, error, errorCode);
                    }
                } catch (Exception e) {
                    callbacks.get(requestId).onFailure(null, error, 0);
                }
            }
        }, null);
        ApplicationClass.getInstance().addToRequestQueue(request, "DOWNLOAD");
    }

    public void registerCallback(Object instance) throws ClassCastException {
        // Both casts throw ClassCastException, so the object must be a Context and also implement
        // ResponseCallback.
        Context context = (Context) instance;
        int requestId = instance.hashCode();
        putCallback(requestId, (ResponseCallback) instance);
    }

    /**
     * Same as registerCallback, but any ResponseCallback is accepted, not only a Context.
     */
    public void registerCallbackWithContext(Object instance, Context context) throws ClassCastException {
        int requestId = instance.hashCode();
        putCallback(requestId, (ResponseCallback) instance);
    }

    /**
     * Until this runs the map keeps a reference to the registered object and keeps delivering
     * results to it.
     */
    public void unregisterCallback(Object instance) {
        int requestId = instance.hashCode();
        if (this.callbacks.containsKey(requestId))
            this.callbacks.remove(requestId);
    }

}
