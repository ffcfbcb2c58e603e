/*
 * Holds a time-aware polyline string read by Gson and, once processTimeAwarePolyline is called,
 * the GPX points decoded from it. coordinates has no serialized name of its own, so it stays null
 * until that call unless the JSON has a "coordinates" key. equals and hashCode compare both fields
 * and handle nulls.
 */
package com.dranetec.lib.internal.transmitter.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.internal.consumer.models.GPXLog;
import com.dranetec.lib.internal.consumer.utils.TimeAwarePolylineUtils;

import java.io.Serializable;
import java.util.List;

public class MockLocations implements Serializable {

  @SerializedName("time_aware_polyline")
  public String timeAwarePolyline;

  public List<GPXLog> coordinates;

  /**
   * Replaces coordinates with the points decoded from the polyline and returns this, so the call
   * can be chained right after deserialization.
   */
  public MockLocations processTimeAwarePolyline() {
    coordinates = TimeAwarePolylineUtils.getDecodedPolyline(timeAwarePolyline);
    return this;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MockLocations that = (MockLocations) o;

    if (timeAwarePolyline != null ? !timeAwarePolyline.equals(that.timeAwarePolyline)
        : that.timeAwarePolyline != null) {
      return false;
    }
    return coordinates != null ? coordinates.equals(that.coordinates) : that.coordinates == null;
  }

  @Override public int hashCode() {
    int result = timeAwarePolyline != null ? timeAwarePolyline.hashCode() : 0;
    result = 31 * result + (coordinates != null ? coordinates.hashCode() : 0);
    return result;
  }

  @Override public String toString() {
    return "MockLocations{"
        + "timeAwarePolyline='"
        + timeAwarePolyline
        + '\''
        + ", coordinates="
        + coordinates
        + '}';
  }
}
