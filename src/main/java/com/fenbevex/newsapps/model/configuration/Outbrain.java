/*
 * Gson model for a content widget's settings: an enabled flag that defaults to true, and a nested
 * Android object that holds the app key and widget id. The outer getters return an empty string
 * when the "android" block is missing. getAndroid still returns the raw object, which may be null.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Outbrain {
    @Expose
    @SerializedName("enabled") private boolean enabled = true;

    @Expose
    @SerializedName("android") private Android android;

    /**
     * Yields "" only when the whole android block is missing; if the block is present but has no
     * "app-key", the result is null.
     */
    public String getAppKey() {
        return android == null ? "" : android.getAppKey();
    }

    public String getWidgetId() {
        return android == null ? "" : android.getWidgetId();
    }

    public void setAndroid(Android android) {
        this.android = android;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Android getAndroid() {
        return android;
    }

    /**
     * Nested Gson model for the "android" block, with fields bound to the "app-key" and
     * "widget-id" keys.
     */
    public static class Android {
        @Expose
        @SerializedName("app-key") private String appKey;
        @Expose
        @SerializedName("widget-id") private String widgetId;

        public String getAppKey() {
            return appKey;
        }

        public String getWidgetId() {
            return widgetId;
        }

        public void setWidgetId(String widgetId) {
            this.widgetId = widgetId;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }
    }
}
