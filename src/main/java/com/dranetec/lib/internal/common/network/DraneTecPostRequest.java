/*
 * Builds a POST whose jsonBody is sent as UTF-8, with the JSON content type set in
 * DraneTecNetworkRequest.
 */
package com.dranetec.lib.internal.common.network;

import android.content.Context;

public class DraneTecPostRequest<T> extends DraneTecNetworkRequest<T> {

    public DraneTecPostRequest(String tag, Context context, String url, HTNetworkClient networkClient, String jsonBody,
                               Class<T> responseType, HTNetworkResponse.Listener<T> listener,
                               HTNetworkResponse.ErrorListener errorListener) {
        super(Method.POST, tag, context, url, jsonBody, responseType, listener, errorListener);
    }
}
