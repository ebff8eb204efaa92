/*
 * Mutable holder that pairs a product name and SKU with a JSON receipt; each field can be replaced
 * after construction and is returned as stored.
 */
package com.fenbevex.newsapps.model.inapppurchase;

import org.json.JSONObject;

public class InAppProduct {

  private String name;
  private String sku;
  private JSONObject receipt;

  /**
   * Arguments come as name, receipt, then SKU, which is not the order of the fields.
   */
  public InAppProduct(String name, JSONObject receipt, String sku) {
    this.name = name;
    this.sku = sku;
    this.receipt = receipt;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  public void setReceipt(JSONObject receipt) {
    this.receipt = receipt;
  }

  public void setName(String name) {
    this.name = name;
  }

  public JSONObject getReceipt() {
    return receipt;
  }

  public String getName() {
    return name;
  }

  public String getSku() {
    return sku;
  }
}
