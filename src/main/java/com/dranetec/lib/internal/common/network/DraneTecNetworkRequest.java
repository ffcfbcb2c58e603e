/*
 * Volley request base shared by the GET and POST subclasses. It adds headers each time a request
 * is sent, encodes an optional string body as UTF-8, and turns the reply bytes into responseType
 * through HTGson. A success goes to listener, while network errors, HTTP errors and parse failures
 * all reach errorListener through the wrapping Response.ErrorListener.
 */
package com.dranetec.lib.internal.common.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dranetec.lib.BuildConfig;
import com.dranetec.lib.internal.common.util.UserPreferences;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A request to the DraneTec API: the publishable key goes in the Authorization header, the JSON
 * reply is parsed into responseType with HTGson.
 */
public abstract class DraneTecNetworkRequest<T> extends Request<T> {

    public enum HTNetworkClient {
        HT_NETWORK_CLIENT_HTTP
    }

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Context context;
    private final String body;
    private final Class<T> responseType;
    private final HTNetworkResponse.Listener<T> listener;

    DraneTecNetworkRequest(int method, String tag, Context context, String url, String body, Class<T> responseType,
                           HTNetworkResponse.Listener<T> listener, final HTNetworkResponse.ErrorListener errorListener) {
        // errorListener is called inside the wrapper on every failure, so it must not be null.
        super(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onErrorResponse(error);
            }
        });
        this.context = context;
        this.body = body;
        this.responseType = responseType;
        this.listener = listener;
        setTag(tag);
        // Caching is off, so every call reaches the server and no stored reply is delivered.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The key is read from preferences each time Volley builds the headers, so a key stored
        // after the request was queued is still used.
        headers.put("Authorization", "token " + new UserPreferences(context).getPublishableKey());
        headers.put("User-Agent", BuildConfig.SDK_VERSION_NAME);
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null body sends no content, as for a GET.
        return body == null ? null : body.getBytes(UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The bytes are decoded as UTF-8 whatever charset the response headers name.
            T parsed = HTGson.gson().fromJson(new String(response.data, UTF_8), responseType);
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
