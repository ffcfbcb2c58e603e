/*
 * Gson reads a JSON response's "results" array into this list of users, which getResults returns
 * as stored.
 */
package com.dranetec.lib.internal.transmitter.models;

import com.google.gson.annotations.SerializedName;
import com.dranetec.lib.models.User;

import java.util.List;

public class UserListResponse {

  @SerializedName("results")
  private List<User> results;

  public List<User> getResults() {
    return results;
  }
}
