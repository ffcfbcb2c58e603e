package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps API's LatLngBounds: the map stand-in has no camera to fit, so the
 * bounds keep no corners.
 */
public final class LatLngBounds {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean included;

        public Builder include(LatLng point) {
            included = true;
            return this;
        }

        /**
         * Throws IllegalStateException when no point was included, as the real one does.
         */
        public LatLngBounds build() {
            if (!included) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds();
        }
    }
}
