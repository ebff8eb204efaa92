/*
 * Gson target holding a single prodID string, with a default so it is not null when the key is
 * absent.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OneTrustData {

    @Expose
    @SerializedName("prodID") private String prodID = "";

    public String getProdID() {
        return prodID;
    }
}
