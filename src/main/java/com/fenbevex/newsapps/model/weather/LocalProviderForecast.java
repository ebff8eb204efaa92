/*
 * Gson target for a forecast story, made of text fields, a raw videos object and an error flag.
 * The videos value stays a JsonObject, so the code that uses it has to read its structure.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The station's own forecast story (Provider "forecast").
 */
public class LocalProviderForecast {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("creator")
    @Expose
    private String creator;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("videos")
    @Expose
    private JsonObject videos;

    /**
     * Primitive boolean, so a reply without this key reads as no error. didError() returns this
     * field.
     */
    @SerializedName("error")
    @Expose
    private boolean error;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public JsonObject getVideos() {
        return videos;
    }

    public boolean didError() {
        return error;
    }
}
