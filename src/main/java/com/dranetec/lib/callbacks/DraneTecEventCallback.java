/*
 * Stateless abstract listener: subclasses receive DraneTecEvent objects through onEvent, and
 * failures as a non-null ErrorResponse.
 */
package com.dranetec.lib.callbacks;

import android.support.annotation.NonNull;

import com.dranetec.lib.internal.transmitter.models.DraneTecEvent;
import com.dranetec.lib.models.ErrorResponse;

public abstract class DraneTecEventCallback {

    public abstract void onError(@NonNull ErrorResponse errorResponse);

    public abstract void onEvent(@NonNull DraneTecEvent draneTecEvent);

}
