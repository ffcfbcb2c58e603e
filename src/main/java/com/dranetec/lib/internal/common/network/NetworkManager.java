package com.dranetec.lib.internal.common.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Runs the SDK's requests on one Volley queue, made on first use.
 */
public class NetworkManager {

    private RequestQueue requestQueue;

    public void execute(Context context, DraneTecNetworkRequest request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(request);
    }

    /**
     * Cancels the pending requests made with this tag.
     */
    public void cancel(String tag) {
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }
}
