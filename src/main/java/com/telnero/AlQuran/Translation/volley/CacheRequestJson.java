/*
 * Parses JSON responses through the superclass but imposes a fixed cache policy instead of the
 * server's. The entry counts as fresh for three minutes and is kept for twenty-four hours. The
 * Date and Last-Modified headers are still copied into it.
 */
package com.telnero.AlQuran.Translation.volley;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

public class CacheRequestJson extends VolleyRequestJsonObject {

    public CacheRequestJson(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, IVolleyResponseHeaders responseHeaders, String tag) {
        super(method, url, jsonRequest, listener, errorListener, responseHeaders, tag);
    }


    public CacheRequestJson(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, IVolleyResponseHeaders responseHeaders, String tag) {
        super(url, jsonRequest, listener, errorListener, responseHeaders, tag);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // parseCacheHeaders can return null when the headers forbid caching. A new entry is built
        // then, so the response is cached anyway.
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);


        if (entry == null) {
            entry = new Cache.Entry();
        }
        final long now = System.currentTimeMillis();
        // softTtl is now + 180000 ms and ttl is now + 86400000 ms. Between them Volley serves the
        // cached copy and refreshes it; after ttl the cached copy is not used.
        final long softExpire = now + (60 * 1000 * 3);
        final long ttl = now + (1000 * 60 * 60 * 24); // 24 hours
        entry.data = response.data;
        entry.softTtl = softExpire;
        entry.ttl = ttl;
        String headerValue;
        headerValue = response.headers.get("Date");
        if (headerValue != null) {
            entry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        headerValue = response.headers.get("Last-Modified");
        if (headerValue != null) {
            entry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
        }
        entry.responseHeaders = response.headers;
        // The response is parsed by the superclass and the entry built here is attached to it.
        Response<JSONObject> parsed = super.parseNetworkResponse(response);
        // A failed parse is returned unchanged, so no cache entry is attached to it.
        if (!parsed.isSuccess()) {
            return parsed;
        }
        return Response.success(parsed.result, entry);
    }
}
