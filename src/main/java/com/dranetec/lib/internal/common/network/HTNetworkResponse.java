package com.dranetec.lib.internal.common.network;

import com.android.volley.VolleyError;

/**
 * Listeners of a DraneTecNetworkRequest, called on the main thread.
 */
public class HTNetworkResponse {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
