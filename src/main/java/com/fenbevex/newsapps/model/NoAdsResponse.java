/*
 * Carries the reply of a no-ads check: call letters supplied by the caller, a Gson-mapped success
 * flag and a list of license strings. setLicenses turns null into an empty list, and shouldShowAds
 * returns true whatever the licenses are.
 */
package com.fenbevex.newsapps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NoAdsResponse {

    private String callLetters;

    @SerializedName("success")
    @Expose
    private boolean success;
    private List licenses = new ArrayList();

    public NoAdsResponse(String callLetters) {
        this.callLetters = callLetters;
    }

    public NoAdsResponse() {
        this(null);
    }

    public void setCallLetters(String callLetters) {
        this.callLetters = callLetters;
    }

    public String getCallLetters() {
        return callLetters;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setLicenses(List licenses) {
        this.licenses = licenses == null ? new ArrayList() : licenses;
    }

    public List<String> getLicenses() {
        return licenses;
    }

    private boolean shouldShowAdsForLicenses(List<String> skus) {
        // Null counts as no SKUs: null or an empty list gives true, and a list with one entry
        // gives false.
        return skus == null || skus.size() == 0;
    }

    public boolean shouldShowAds() {
        return true;
    }
}
