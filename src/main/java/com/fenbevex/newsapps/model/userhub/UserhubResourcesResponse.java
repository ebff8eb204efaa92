/*
 * User-hub resources reply holding an email, a message, bookmarks, resources, and a raw
 * preferences object keyed by app id. getPreferences selects one app's entry and parses it into
 * AppPreferences with a fresh Gson. When no usable entry exists, it falls back to an empty
 * AppPreferences.
 */
package com.fenbevex.newsapps.model.userhub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserhubResourcesResponse {

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Kept as raw JSON so that each app's block is parsed only when asked for.
     */
    @SerializedName("preferences")
    @Expose
    private JsonObject preferences;

    @SerializedName("msg")
    @Expose
    private String message;

    @SerializedName("bookmarks")
    @Expose
    private List<String> bookmarks = new ArrayList<String>();

    @SerializedName("resources")
    @Expose
    private List<String> resources = new ArrayList<String>();

    private AppPreferences getAppPreferences(String appId) {
        AppPreferences preferences = new AppPreferences();
        // Missing preferences, an unknown app id, or an entry that is not a JSON object all yield
        // a default AppPreferences. That default has null closings and both flags false. For
        // example, an id that maps to a string falls through to it.
        if(this.preferences != null && this.preferences.has(appId)) {
            JsonElement appPrefs = this.preferences.get(appId);
            if(appPrefs.isJsonObject()) {
                JsonObject object = appPrefs.getAsJsonObject();
                // A plain Gson does not require @Expose, so every field of AppPreferences is read
                // by its serialized name.
                Gson gson = new GsonBuilder().create();
                return gson.fromJson(object , AppPreferences.class);
            }
        }
        return preferences;
    }

    public AppPreferences getPreferences(String appId) {
        return getAppPreferences(appId);
    }

    public void setPreferences(AppPreferences preferences) {

    }

    public List<String> getBookmarks() {
        return bookmarks;
    }

    public List<String> getResources() {
        return resources;
    }

    public String getMessage() {
        return message;
    }

    public String getEmail() {
        return email;
    }
}
