/*
 * Read-only Gson model for the closings feature. Its field initializers give the defaults: off, a
 * limit of one saved organization, and an empty endpoint. Gson creates the object through the
 * implicit no-arg constructor, so these defaults stay for any key the JSON omits.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Closings {

    @Expose
    @SerializedName ("enabled") private boolean enabled = false;

    @Expose
    @SerializedName ("saved-organization-limit") private int savedOrgLimit = 1;

    @Expose
    @SerializedName ("endpoint") private String endpoint = "";

    public String getEndpoint(){ return this.endpoint;}

    public int getSavedOrgLimit() {return this.savedOrgLimit;}

    public boolean isEnabled() {return this.enabled;}
}
