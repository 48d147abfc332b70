/*
 * Volley request that passes the raw response body to a listener as a byte array; NetworkManager
 * uses it for file downloads and reports failures through the error listener.
 */
package com.mn.lovestatus.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class ByteArrayRequest extends Request<byte[]> {
    private final Response.Listener<byte[]> responseListener;
    private Map<String, String> headers;

    public ByteArrayRequest(int method, String url, Response.Listener<byte[]> mListener,
                            Response.ErrorListener errorListener, HashMap<String, String> headers) {
        super(method, url, errorListener);
        // Responses skip Volley's cache, so downloading the same URL again fetches it from the
        // network.
        setShouldCache(false);
        this.responseListener = mListener;
        this.headers = headers;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The body bytes are delivered as they arrived, with no charset decoding.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(byte[] response) {
        responseListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // The download calls in NetworkManager pass no headers; Volley needs a map, so null gives
        // Volley's own empty one.
        return headers != null ? headers : super.getHeaders();
    }
}
