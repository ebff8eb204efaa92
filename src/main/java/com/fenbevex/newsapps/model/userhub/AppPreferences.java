/*
 * Per-app preferences that Gson reads from JSON: a closings block with organizations, a general
 * auto-play flag, and a flag keyed autoPlayWifi.
 */
package com.fenbevex.newsapps.model.userhub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenbevex.newsapps.model.closings.Organization;

import java.util.HashSet;
import java.util.Set;

public class AppPreferences {

    @SerializedName("closings")
    @Expose
    private Closings closings;

    @SerializedName("autoPlayWifi")
    @Expose
    private boolean autoplayOnWifi;

    @SerializedName("autoPlay")
    @Expose
    private boolean autoPlay;

    public Set<Organization> getOrganizations() {
        // Missing closings, or a null set inside it, yields a fresh empty set, so this never
        // returns null. Otherwise the set inside closings is returned itself.
        Set<Organization> organizations = new HashSet<>();
        if(closings != null && closings.getOrganizations() != null) {
            return closings.getOrganizations();
        }
        return organizations;
    }

    public Closings getClosings() {
        return closings;
    }

    public boolean shouldAutoPlay() {
        return autoPlay;
    }

    public boolean shouldAutoplayOnWifi() {
        return autoplayOnWifi;
    }
}
