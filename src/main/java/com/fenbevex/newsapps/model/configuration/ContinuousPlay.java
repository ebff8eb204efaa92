/*
 * Read-only Gson model for continuous video play. Its initializers make it enabled, with looping
 * off and an ad cadence of 2. Gson builds it through the implicit no-arg constructor, so these
 * values remain for any key the JSON leaves out.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContinuousPlay {

    @Expose
    @SerializedName("ad-cadence") private int adCadence = 2;

    @Expose
    @SerializedName("looping-enabled") private boolean loopingEnabled = false;

    @Expose
    @SerializedName("enabled") private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoopingEnabled() {
        return loopingEnabled;
    }

    public int getAdCadence() {
        return adCadence;
    }

}
