/*
 * Gson reads a JSON response's "results" array into this list of actions, which getResults returns
 * as stored.
 */
package com.dranetec.lib.internal.transmitter.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.models.Action;

import java.util.List;

public class ActionListResponse {

  @SerializedName("results")
  private List<Action> results;

  public List<Action> getResults() {
    return results;
  }
}
