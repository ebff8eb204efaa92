/*
 * Gson target that maps the JSON key "android" to a string. It also has a setter, so code can fill
 * the value in after parsing.
 */
package com.fenbevex.newsapps.model.inapppurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Id {

  @Expose
  @SerializedName("android")
  private String android;

  public void setAndroid(String android) {
    this.android = android;
  }

  public String getAndroid() {
    return android;
  }

}
