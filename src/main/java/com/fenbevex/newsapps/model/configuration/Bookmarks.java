/*
 * Gson model for the bookmarks settings: a service URL under "service_url", an enabled flag and a
 * token, each mapped to its JSON key and changeable through a setter. Keys absent from the JSON
 * leave the strings null and the flag false.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bookmarks {
    @Expose
    @SerializedName("service_url") private String serviceUrl;

    @Expose
    @SerializedName("enabled") private boolean enabled;

    @Expose
    @SerializedName("token") private String token;

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
