/*
 * Read-only Gson model for video autoplay settings, with no setters; absent keys leave both flags
 * false.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * {"enabled":false,"requires-login":true}
 */
public class Autoplay {

    @Expose @SerializedName("enabled") private boolean enabled;

    @Expose @SerializedName("requires-login") private boolean requiresLogin;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Reads the "requires-login" key.
     */
    public boolean isRequiringLogin() {
        return requiresLogin;
    }
}
