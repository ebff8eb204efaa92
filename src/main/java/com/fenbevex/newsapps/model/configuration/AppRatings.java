/*
 * Gson model for the app-rating card settings: an enabled flag, counters for app opens, position,
 * shown limit and read count, an email and a feed URL. Each field is bound to its JSON key by
 * SerializedName. Expose keeps it in play when Gson is built to accept only exposed fields. Keys
 * missing from the JSON leave Java defaults: false, zero or null. Setters let code change values
 * after parsing.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppRatings {

    @Expose
    @SerializedName("enabled") private boolean enabled;

    @Expose
    @SerializedName("app-opens") private int appOpens;

    @Expose
    @SerializedName("position") private int position;

    /**
     * The Java name showLimit is bound to the "card-shown-limit" key, so the key string, not the
     * field name, must match the JSON.
     */
    @Expose
    @SerializedName("card-shown-limit") private int showLimit;


    @Expose
    @SerializedName("read-count") private int readCount;

    @Expose
    @SerializedName("email") private String email;

    /**
     * Bound to "properties-feed", which differs from the field name propertyFeedUrl.
     */
    @Expose
    @SerializedName("properties-feed") private String propertyFeedUrl;


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAppOpens(int appOpens) {
        this.appOpens = appOpens;
    }

    public int getAppOpens() {
        return appOpens;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setPropertyFeedUrl(String propertyFeedUrl) {
        this.propertyFeedUrl = propertyFeedUrl;
    }

    public String getPropertyFeedUrl() {
        return propertyFeedUrl;
    }

    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }
}
