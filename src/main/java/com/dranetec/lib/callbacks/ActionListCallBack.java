/*
 * Callback contract that delivers a list of Action objects on success, or an Exception on failure.
 */
package com.dranetec.lib.callbacks;

import com.dranetec.lib.models.Action;

import java.util.List;

public interface ActionListCallBack {
    void onSuccess(List<Action> actionList);

    void onError(Exception exception);
}
