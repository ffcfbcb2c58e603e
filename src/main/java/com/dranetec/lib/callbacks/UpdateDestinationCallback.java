/*
 * Has the same shape as ActionCallBack but is a separate type, so the two cannot be swapped: an
 * Action on success or an Exception on failure.
 */
package com.dranetec.lib.callbacks;

import com.dranetec.lib.models.Action;

public interface UpdateDestinationCallback {
    void onSuccess(Action action);

    void onError(Exception exception);
}
