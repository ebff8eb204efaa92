/*
 * Bookmark record with an application name, a hidden flag and a url, mapped to JSON keys of the
 * same names. Parceler uses bean mode, which goes through these getters and setters, and Gson
 * converts it through UserhubTypeAdapter instead of default field reflection.
 */
package com.fenbevex.newsapps.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.fenbevex.newsapps.utils.gson.UserhubTypeAdapter;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
@JsonAdapter(UserhubTypeAdapter.class)
public class Bookmark {

    @SerializedName("application")
    @Expose
    private String application;

    @SerializedName("hidden")
    @Expose
    private boolean hidden = true;

    @SerializedName("url")
    @Expose
    private String url;

    public boolean isHidden() {
        return hidden;
    }

    public String getApplication() {
        return application;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setApplication(String application) {
        this.application = application;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
