package com.dranetec.lib;

/**
 * Events of the DraneTecMapFragment for the host app.
 */
public interface MapFragmentCallback {
    /**
     * Called after a card's call button opened the dialer (actionID may be null).
     */
    void onCallButtonClicked(DraneTecMapFragment draneTecMapFragment, String actionID);
}
