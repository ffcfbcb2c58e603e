/*
 * Static helpers: an exact comparison of two map points, and a re-caser that turns labels split by
 * spaces or underscores into capitalised words.
 */
package com.dranetec.lib.internal.common.util;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class Utils {

    /**
     * False when either point is null, so two nulls are unequal. Coordinates use exact double
     * equality, so any rounding difference makes the points unequal.
     */
    public static boolean isLatLngEqual(LatLng a, LatLng b) {
        return a != null && b != null && a.latitude == b.latitude && a.longitude == b.longitude;
    }

    /**
     * "on_foot" and "ON FOOT" both give "On Foot".
     */
    public static String toCamelCase(String text) {
        StringBuilder builder = new StringBuilder();
        for (String word : text.toLowerCase(Locale.US).split("[ _]+")) {
            if (!word.isEmpty()) {
                builder.append(builder.length() > 0 ? " " : "")
                        .append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return builder.toString();
    }
}
