/*
 * Holds one user and that user's actions as read by Gson from the "user" and "actions" keys. The
 * actions list can be turned into a list of IDs or have single entries removed.
 */
package com.dranetec.lib.internal.consumer.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.ExpandedUser;

import java.io.Serializable;
import java.util.ArrayList;

public class TrackedUser implements Serializable {

    @SerializedName("user")
    private ExpandedUser user;

    @SerializedName("actions")
    private ArrayList<Action> actionsList;

    public ExpandedUser getUser() {
        return user;
    }

    public ArrayList<Action> getActionsList() {
        return actionsList;
    }

    /**
     * Returns null rather than an empty list when there are no actions, so callers must check for
     * null; the IDs keep the order of actionsList.
     */
    public ArrayList<String> getActionIds() {
        if (actionsList == null || actionsList.size() == 0) {
            return null;
        }

        ArrayList<String> actionIds = new ArrayList<>();
        for (Action action : actionsList) {
            actionIds.add(action.getId());
        }
        return actionIds;
    }

    /**
     * A null action, or a missing or empty list, is ignored; otherwise List.remove(Object) drops
     * the first element that equals the action.
     */
    public void removeAction(Action action) {
        if (action == null || actionsList == null || actionsList.isEmpty()) {
            return;
        }
        actionsList.remove(action);
    }

    @Override
    public String toString() {
        return "TrackedUser{" +
                "user=" + user +
                ", actionsList=" + actionsList +
                '}';
    }

}
