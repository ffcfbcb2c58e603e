package com.dranetec.lib.internal.common.models;

import java.util.Locale;

/**
 * Vehicle used for an ETA; sent in lower case as the vehicle_type query value.
 */
public enum VehicleType {
    CAR, MOTORCYCLE, BICYCLE, WALK;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.US);
    }
}
