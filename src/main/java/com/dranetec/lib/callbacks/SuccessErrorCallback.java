/*
 * Adds a no-argument success signal to the inherited onError, for outcomes that carry no payload.
 */
package com.dranetec.lib.callbacks;

public interface SuccessErrorCallback extends ErrorCallback{
    void onSuccess();
}
