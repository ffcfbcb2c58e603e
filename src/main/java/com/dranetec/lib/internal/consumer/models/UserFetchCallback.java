/*
 * The store reports tracked user ids: onUpdate after adds, onFetch after polls.
 */
package com.dranetec.lib.internal.consumer.models;

import java.util.ArrayList;

public interface UserFetchCallback {
    void onFetchTrackableUser(ArrayList<String> userIDList);

    void onUpdateTrackableUser(ArrayList<String> userIDList);
}
