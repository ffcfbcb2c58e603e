package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps API's GoogleMap (a renderer backed by Play services, which can't
 * run here). It draws nothing and ignores the camera and padding; the markers and polylines are
 * kept so they can be read back.
 */
public class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline();
        polyline.setPoints(options.getPoints());
        polylines.add(polyline);
        return polyline;
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle();
    }

    public void animateCamera(CameraUpdate update) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
    }

    /**
     * Not in the real API: the markers and polylines added so far, for reading back.
     */
    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }
}
