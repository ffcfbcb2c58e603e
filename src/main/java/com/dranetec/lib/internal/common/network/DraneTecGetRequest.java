/*
 * Builds a GET with no body; DraneTecNetworkRequest adds the headers, parses the JSON reply into
 * responseType and calls the listeners.
 */
package com.dranetec.lib.internal.common.network;

import android.content.Context;

public class DraneTecGetRequest<T> extends DraneTecNetworkRequest<T> {

    public DraneTecGetRequest(String tag, Context context, String url, HTNetworkClient networkClient, Class<T> responseType,
                              HTNetworkResponse.Listener<T> listener, HTNetworkResponse.ErrorListener errorListener) {
        super(Method.GET, tag, context, url, null, responseType, listener, errorListener);
    }
}
