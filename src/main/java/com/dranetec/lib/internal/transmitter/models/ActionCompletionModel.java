/*
 * Carries the time and place an action was completed, with fields written by Gson under snake_case
 * keys. The constructor converts the caller's location into its GeoJSON form when the object is
 * created.
 */
package com.dranetec.lib.internal.transmitter.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.models.GeoJSONLocation;
import com.dranetec.lib.models.DraneTecLocation;

import java.io.Serializable;

public class ActionCompletionModel implements Serializable {

  @SerializedName("completion_time")
  String completionTime;

  @SerializedName("completion_location")
  GeoJSONLocation completionLocation;

  public ActionCompletionModel(String completionTime, DraneTecLocation completionLocation) {
    this.completionTime = completionTime;
    // A null location leaves completionLocation null, and Gson leaves null fields out of its
    // output by default.
    if (completionLocation != null) {
      this.completionLocation = completionLocation.getGeoJSONLocation();
    }
  }

  public String getCompletionTime() {
    return completionTime;
  }

  public GeoJSONLocation getCompletionLocation() {
    return completionLocation;
  }
}
