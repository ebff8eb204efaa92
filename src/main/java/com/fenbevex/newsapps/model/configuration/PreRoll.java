/*
 * Read-only Gson model with two pre-roll flags, one under "live" and one under "vod", both false
 * when absent.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreRoll {

    @Expose
    @SerializedName("live") private boolean live;

    @Expose
    @SerializedName("vod") private boolean vod;

    public boolean isPreRollLive() {
        return live;
    }

    public boolean isPreRollVod() {
        return vod;
    }
}
