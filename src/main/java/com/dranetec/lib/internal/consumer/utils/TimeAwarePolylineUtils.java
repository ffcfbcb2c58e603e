package com.dranetec.lib.internal.consumer.utils;

import com.google.android.gms.maps.model.LatLng;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.consumer.models.GPXLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Decodes a time-aware polyline: Google's encoded polyline algorithm over three values a point,
 * latitude and longitude in 1e-5 degrees and time in seconds since the epoch, each written as the
 * difference from the previous point (the first from 0).
 */
public class TimeAwarePolylineUtils {

    public static List<GPXLog> getDecodedPolyline(String polyline) {
        List<GPXLog> gpxLogs = new ArrayList<>();
        if (HTTextUtils.isEmpty(polyline)) {
            return gpxLogs;
        }

        long[] values = new long[3];
        int index = 0;
        while (index < polyline.length()) {
            for (int i = 0; i < 3; i++) {
                long result = 0;
                int shift = 0;
                int b;
                do {
                    b = polyline.charAt(index++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                values[i] += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            gpxLogs.add(new GPXLog(new LatLng(values[0] / 1e5, values[1] / 1e5), new Date(values[2] * 1000)));
        }
        return gpxLogs;
    }

    public static List<LatLng> getLatLngList(List<GPXLog> gpxLogs) {
        List<LatLng> latLngs = new ArrayList<>();
        for (GPXLog gpxLog : gpxLogs) {
            latLngs.add(new LatLng(gpxLog.getLat(), gpxLog.getLng()));
        }
        return latLngs;
    }
}
