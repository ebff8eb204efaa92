/*
 * Holds fixed auto-play defaults: auto-play on, Wi-Fi-only off. It has no setters.
 */
package com.fenbevex.newsapps.model.userhub;

public class UserhubPreferences {

    private boolean autoPlayWifiOnly = false;

    private boolean autoPlay = true;

    public boolean isAutoPlayWifiOnly() {
        return autoPlayWifiOnly;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }
}
