/*
 * Stateless abstract callback: subclasses handle a non-null ErrorResponse on failure or a non-null
 * SuccessResponse on success.
 */
package com.dranetec.lib.callbacks;

import android.support.annotation.NonNull;

import com.dranetec.lib.models.ErrorResponse;
import com.dranetec.lib.models.SuccessResponse;

public abstract class DraneTecCallback {

    public abstract void onError(@NonNull ErrorResponse errorResponse);

    public abstract void onSuccess(@NonNull SuccessResponse response);
}
