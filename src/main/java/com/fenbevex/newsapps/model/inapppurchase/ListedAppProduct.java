/*
 * Gson-mapped description of one listed product: an id, an availability flag, features, button
 * text and up to two info URL objects. getInfoUrl merges the two URL versions into a single value,
 * and toString joins id, button text and URL for display or logging.
 */
package com.fenbevex.newsapps.model.inapppurchase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class used to get information for products from a json file.
 */
public class ListedAppProduct {

  @Expose
  @SerializedName("id")
  private Id id;
  @Expose
  @SerializedName("available")
  private boolean available;
  @Expose
  @SerializedName("info_url")
  private InfoUrl infoUrl;
  @Expose
  @SerializedName("info_url_v2")
  private InfoUrl infoUrlV2;
  @Expose
  @SerializedName("feature")
  private String[] feature;
  @Expose
  @SerializedName("button-text")
  private String buttonText;

  /**
   * Delegates to the id object, so id must be set, from JSON or setId, before this or toString is
   * called.
   */
  public String getId() {
    return id.getAndroid();
  }

  public void setId(Id id) {
    this.id = id;
  }

  public boolean isAvailable() {
    return available;
  }

  public void setAvailable(boolean available) {
    this.available = available;
  }

  public void setFeature(String[] feature) {
    this.feature = feature;
  }

  public void setInfoUrl(InfoUrl infoUrl) {
    this.infoUrl = infoUrl;
  }

  /**
   * Reads version one first and lets version two overwrite it. With both android values present
   * the v2 one wins, with only v1 present v1 is returned, and with neither, or with both objects
   * absent, the result is null.
   */
  public String getInfoUrl() {
    String value = null;
    if (infoUrl != null) {
      if (infoUrl.getAndroid() != null) value = infoUrl.getAndroid();
    }
    if (infoUrlV2 != null) {
      if (infoUrlV2.getAndroid() != null) value = infoUrlV2.getAndroid();
    }
    return value;
  }

  public String[] getFeature() {
    return feature;
  }

  public String getButtonText() {
    return buttonText;
  }

  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }

  @Override
  public String toString() {
    // The leading empty string makes the whole expression string concatenation, and a null button
    // text or URL prints as "null".
    return "" + getId() + " " + getButtonText() + " " + getInfoUrl();
  }

  public void setInfoUrlV2(InfoUrl infoUrlV2) {
    this.infoUrlV2 = infoUrlV2;
  }
}
