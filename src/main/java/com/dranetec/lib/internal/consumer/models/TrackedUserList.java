/*
 * Keeps an in-memory index of tracked users keyed by user id, and of their actions keyed by action
 * id, plus an optional lookup id. addTrackedUsers replaces the user map with each non-empty batch.
 * It merges every user's actions into the action map, which it does not clear; only removeAction
 * and clearAllActions shrink that map. Most queries copy map keys or values into new ArrayLists,
 * and several return null instead of an empty list. An action counts as settled when it is null or
 * its display is set to show a summary.
 */
package com.dranetec.lib.internal.consumer.models;

import com.dranetec.lib.models.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrackedUserList {
    /**
     * Null until addLookupId sets it; removeLookupId hands back the old value and resets it to
     * null.
     */
    private String lookupId = null;
    /**
     * Keyed by the user's id. A user without a User object goes under the null key, so such users
     * overwrite one another.
     */
    private HashMap<String, TrackedUser> trackedUsersList = new HashMap<>();
    /**
     * Keyed by action id; a null action is stored under the null key.
     */
    private HashMap<String, Action> trackedActionsList = new HashMap<>();

    public TrackedUserList() {

    }

    public String getLookupId() {
        return lookupId;
    }

    public ArrayList<String> getUserIDList() {
        return new ArrayList<>(trackedUsersList.keySet());
    }

    public ArrayList<String> getActionIDList() {
        // Null rather than an empty list when no action is held; the store's add paths test for
        // this null to report an invalid id list.
        return trackedActionsList.keySet().isEmpty() ? null : new ArrayList<>(trackedActionsList.keySet());
    }

    public ArrayList<String> getActionIDList(String userId) {
        TrackedUser trackedUser = trackedUsersList.get(userId);
        // Null when the user is not tracked; otherwise whatever list the user object returns.
        return trackedUser != null ? trackedUser.getActionIds() : null;
    }

    public ArrayList<TrackedUser> getTrackedUsersList() {
        return new ArrayList<>(trackedUsersList.values());
    }

    public ArrayList<Action> getActionsList() {
        return new ArrayList<>(trackedActionsList.values());
    }

    public ArrayList<Action> getActionsList(List<String> actionIDs) {
        // Null for null or empty input. Otherwise the result keeps the input order and skips
        // unknown ids, so it may be empty but not null. For example, ["a","x","b"] with only a and
        // b stored gives [A, B].
        if (actionIDs == null || actionIDs.size() == 0) {
            return null;
        }

        ArrayList<Action> actions = new ArrayList<>();
        for (String actionID : actionIDs) {
            if (actionIDs != null) {
                if (trackedActionsList.get(actionID) != null) {
                    actions.add(trackedActionsList.get(actionID));
                }
            }
        }

        return actions;
    }

    public TrackedUser getTrackedUser(String userId) {
        if (trackedUsersList == null) {
            return null;
        }

        return trackedUsersList.get(userId);
    }

    public void removeTrackedUser(String userId) {
        if (trackedUsersList == null) {
            return;
        }

        trackedUsersList.remove(userId);
    }

    public Action getAction(String actionId) {
        if (trackedActionsList == null) {
            return null;
        }

        return trackedActionsList.get(actionId);
    }

    public void addLookupId(String lookupId) {
        this.lookupId = lookupId;
    }

    public void addTrackedUsers(List<TrackedUser> trackedUsers) {
        // A null or empty batch leaves the current users untouched, so an empty poll result does
        // not wipe the store.
        if (trackedUsers == null || trackedUsers.size() == 0) {
            return;
        }

        // Users are replaced wholesale, but actions are only added on top. An action of a user
        // missing from this batch stays in the action map.
        trackedUsersList.clear();
        for (TrackedUser trackedUser : trackedUsers) {
            if (trackedUser == null) {
                continue;
            }

            String userId = (trackedUser.getUser() != null) ? trackedUser.getUser().getId() : null;
            // A later user with the same id replaces the earlier one in this batch.
            trackedUsersList.put(userId, trackedUser);

            addActions(trackedUser.getActionsList());
        }
    }

    public Action removeAction(String actionId, String userId) {
        // The removed action, possibly null, is what gets passed to the user's own removeAction.
        // The user's list is updated only when that user is still in the map.
        Action removedAction = trackedActionsList.remove(actionId);
        if (trackedUsersList.get(userId) != null)
            trackedUsersList.get(userId).removeAction(removedAction);
        return removedAction;
    }

    public String removeLookupId() {
        // Returns the previous value before clearing, so the caller can still use it.
        String lookupId = this.lookupId;
        this.lookupId = null;
        return lookupId;
    }

    public void clearAllActions() {
        trackedActionsList.clear();
    }

    public boolean areAllActionsCompleted() {
        // An empty store counts as all completed, which is what stops polling when nothing is
        // tracked.
        if (trackedActionsList.size() == 0) {
            return true;
        }

        for (Action action : trackedActionsList.values()) {
            // Skips settled actions, and the first unsettled one returns false. For example, one
            // action showing a summary and one with no display gives false.
            if (action == null || (action.getActionDisplay() != null && action.getActionDisplay().isShowSummary())) {
                continue;
            }
            return false;
        }
        return true;
    }

    public ArrayList<String> getActiveActionIDList() {
        ArrayList<String> actionIds = new ArrayList<>();
        // Uses the inverse of the settled test, except that the id of a null action is counted as
        // active here.
        if (trackedActionsList != null && !trackedActionsList.isEmpty()) {
            Action action;
            for (String actionId : trackedActionsList.keySet()) {
                action = trackedActionsList.get(actionId);
                if (action != null &&
                        (action.getActionDisplay() != null && action.getActionDisplay().isShowSummary())) {
                    continue;
                }

                actionIds.add(actionId);
            }
        }

        // Null instead of an empty list when every action is settled or none is stored.
        return actionIds.isEmpty() ? null : actionIds;
    }

    private void addActions(List<Action> actions) {
        if (actions == null || actions.size() == 0) {
            return;
        }

        for (Action action : actions) {
            // A refreshed action with the same id replaces the older object, which is how a poll
            // updates stored details.
            String actionId = (action != null) ? action.getId() : null;
            trackedActionsList.put(actionId, action);
        }
    }

}
