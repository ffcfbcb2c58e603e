package com.dranetec.lib;

import android.content.Context;

/**
 * Customises the DraneTecMapFragment per action; the app subclasses it and overrides what it needs.
 * By default every part of a card shows, with the library's marker and status texts, and the live
 * location sharing view is off.
 */
public class DraneTecMapAdapter {
    protected Context mContext;

    public DraneTecMapAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public int getHeroMarkerIconForActionID(DraneTecMapFragment draneTecMapFragment, String actionID) {
        return R.drawable.ic_ht_hero_marker_2;
    }

    public boolean showActionSummaryForActionID(DraneTecMapFragment draneTecMapFragment, String actionID) {
        return true;
    }

    public boolean showUserInfoForActionID(DraneTecMapFragment draneTecMapFragment, String actionID) {
        return true;
    }

    public boolean showActionDetailForActionID(DraneTecMapFragment draneTecMapFragment, String actionID) {
        return true;
    }

    public boolean showCallButtonForActionID(DraneTecMapFragment draneTecMapFragment, String actionID) {
        return true;
    }

    /**
     * A status text to show instead of the library's; null keeps the library's text.
     */
    public String getActionStatusForActionID(DraneTecMapFragment draneTecMapFragment, String actionID, String defaultStatus) {
        return null;
    }

    public boolean enableLiveLocationSharingView() {
        return false;
    }
}
