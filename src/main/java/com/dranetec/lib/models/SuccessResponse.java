package com.dranetec.lib.models;

/**
 * Result handed to DraneTecCallback.onSuccess; the caller casts the object to what the call returns.
 */
public class SuccessResponse {

    private Object responseObject;

    public SuccessResponse(Object responseObject) {
        this.responseObject = responseObject;
    }

    public Object getResponseObject() {
        return responseObject;
    }
}
