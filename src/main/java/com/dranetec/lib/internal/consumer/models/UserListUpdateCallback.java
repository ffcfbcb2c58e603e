package com.dranetec.lib.internal.consumer.models;

/**
 * Listener for changes to the tracked user list, with separate signals for a change and for a
 * finished update.
 */
public interface UserListUpdateCallback {

    /**
     * Fired when user list changes
     */
    void onUserListChanged();

    /**
     * Fired when requested update to user data is complete
     */
    void onUserListUpdated();
}
