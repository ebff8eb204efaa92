/*
 * Gson target for the delete-account settings, which hold an enabled flag, a button title and a
 * URL.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAccount {

    /**
     * Primitive, so a missing key reads as false.
     */
    @Expose
    @SerializedName("enabled") private boolean enabled;

    @Expose
    @SerializedName("button-title") private String buttonTitle;

    /**
     * Has a default value, so getUrl() does not return null when the key is absent.
     */
    @Expose
    @SerializedName("url") private String url = "";

    public boolean getEnabled() {
        return enabled;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getUrl() {
        return url;
    }
}
