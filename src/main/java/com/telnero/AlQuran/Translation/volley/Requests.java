/*
 * Adds JSON requests to the shared Volley queue: one plain, and one using CacheRequestJson's fixed
 * cache policy. Both send no request body and pass no header callback or tag.
 */
package com.telnero.AlQuran.Translation.volley;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

public class Requests {
    public static void createDataFetchRequest(Context context, String url, Response.Listener<JSONObject> succeede, Response.ErrorListener failed) {
        VolleyRequestJsonObject jsonObjectRequest = new VolleyRequestJsonObject(url, null, succeede, failed, null, null);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);


    }


    public static void createCacheDataFetchRequest(Context context, String url, Response.Listener<JSONObject> succeede, Response.ErrorListener failed) {
        // Identical to the plain request except for the cache entry that CacheRequestJson attaches
        // to its responses.
        CacheRequestJson jsonObjectRequest = new CacheRequestJson(url, null, succeede, failed, null, null);
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest);


    }


}
