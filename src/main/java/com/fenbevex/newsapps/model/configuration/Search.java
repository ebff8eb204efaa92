/*
 * Gson target for search settings, which hold an on/off flag, a URL, a minimum character count and
 * a list of scope strings.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search {

    @Expose
    @SerializedName("enabled") private boolean enabled;

    @Expose
    @SerializedName("url") private String url;

    /**
     * Primitive int, so a missing key reads as 0, while the boxed scopes list stays null instead.
     */
    @Expose
    @SerializedName("min-character-count") private int minCharacterCount;

    @Expose
    @SerializedName("scopes") private List<String> scopes;

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    public int getMinCharacterCount() {
        return minCharacterCount;
    }

    public List<String> getScopes() {
        return scopes;
    }
}
