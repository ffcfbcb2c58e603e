/*
 * Brings two error sources down to a code and a message. An SDK error type copies both from the
 * enum. A Volley failure takes the HTTP status as the code and the body's detail as the message.
 */
package com.dranetec.lib.models;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.dranetec.lib.internal.common.network.HTGson;

/**
 * Error handed to DraneTecCallback.onError: either an SDK error type or a failed request, whose
 * message is the server's "detail" when it sent one.
 */
public class ErrorResponse {

    private int errorCode;

    private String errorMessage;

    public ErrorResponse(DraneTecError.Type type) {
        this.errorCode = type.code;
        this.errorMessage = type.message;
    }

    public ErrorResponse(VolleyError error) {
        // Starts from the Volley message, or its toString when that is null. When there was no
        // HTTP response this message stays and the code is left at 0.
        this.errorMessage = error.getMessage() != null ? error.getMessage() : error.toString();
        if (error.networkResponse != null) {
            this.errorCode = error.networkResponse.statusCode;
            try {
                JsonObject body = HTGson.gson().fromJson(new String(error.networkResponse.data, "UTF-8"), JsonObject.class);
                // A body that is not JSON or has no detail lands in the catch; a 502 with an HTML
                // page, for example, gives "Server error 502".
                this.errorMessage = body.get("detail").getAsString();
            } catch (Exception e) {
                this.errorMessage = "Server error " + errorCode;
            }
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorResponse{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
