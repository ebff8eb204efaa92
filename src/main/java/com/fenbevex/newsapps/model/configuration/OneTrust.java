/*
 * Maps the JSON "android" object to a OneTrustData value, exposed under the app_ids name; it stays
 * null when that key is absent.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OneTrust {
    @Expose
    @SerializedName("android") private OneTrustData app_ids;

    public OneTrustData getApp_ids() {
        return app_ids;
    }

    public void setApp_ids(OneTrustData app_ids) {
        this.app_ids = app_ids;
    }
}
