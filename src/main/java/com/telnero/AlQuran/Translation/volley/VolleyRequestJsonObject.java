package com.telnero.AlQuran.Translation.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * A JSON object request that hands the raw response to an optional header callback and carries
 * an optional tag. Spaces in the given URL are sent encoded, as the request line allows none.
 */
public class VolleyRequestJsonObject extends JsonObjectRequest {
    private final IVolleyResponseHeaders responseHeaders;

    public VolleyRequestJsonObject(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, IVolleyResponseHeaders responseHeaders, String tag) {
        super(method, url.replace(" ", "%20"), jsonRequest, listener, errorListener);
        this.responseHeaders = responseHeaders;
        setTag(tag);
    }

    public VolleyRequestJsonObject(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, IVolleyResponseHeaders responseHeaders, String tag) {
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener, errorListener, responseHeaders, tag);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (responseHeaders != null) {
            responseHeaders.networkResponse(response);
        }
        return super.parseNetworkResponse(response);
    }
}
