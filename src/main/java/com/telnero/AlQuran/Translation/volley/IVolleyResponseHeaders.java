/*
 * Callback that receives a request's raw network response, headers included.
 */
package com.telnero.AlQuran.Translation.volley;

import com.android.volley.NetworkResponse;

public interface IVolleyResponseHeaders {
    void networkResponse(NetworkResponse response);
}
