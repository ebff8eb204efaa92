/*
 * Gson model for in-app purchase settings: an enabled flag, two product list strings under
 * "product-list" and "product-list-v2", and a nested PurchaseCard parsed from the "purchase-card"
 * object. Every value can be replaced through a setter. When "purchase-card" is absent,
 * getPurchaseCard returns null, so callers must check it before reading card fields.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InAppPurchase {

    @Expose
    @SerializedName("product-list") private String productList;

    @Expose
    @SerializedName("product-list-v2") private String productListV2;

    @Expose
    @SerializedName("enabled") private boolean enabled;

    @Expose
    @SerializedName("purchase-card") private PurchaseCard purchaseCard;

    public void setPurchaseCard(PurchaseCard purchaseCard) {
        this.purchaseCard = purchaseCard;
    }

    public PurchaseCard getPurchaseCard() {
        return purchaseCard;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public String getProductListV2() {
        return productListV2;
    }

    public void setProductListV2(String productListV2) {
        this.productListV2 = productListV2;
    }
}
