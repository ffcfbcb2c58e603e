/*
 * Callback contract that reports one Action on success, or an Exception on failure.
 */
package com.dranetec.lib.callbacks;

import com.dranetec.lib.models.Action;

public interface ActionCallBack {
    void onSuccess(Action action);

    void onError(Exception exception);
}
