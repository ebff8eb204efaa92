/*
 * One provider inside weather results: a school-closings summary, details, a video stream string
 * and a forecast. WeatherFeed reaches these through getProvider, and its lookups return null
 * whenever a level is missing.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Provider {

    @SerializedName("school_closing")
    @Expose
    private SchoolClosings schoolClosings;

    @SerializedName("details")
    @Expose
    private Details details;

    @Expose
    @SerializedName("video_stream")
    private String videoStream;

    /**
     * Mapped from the JSON key forecast despite the field's longer name; null when that key is
     * absent.
     */
    @SerializedName("forecast")
    @Expose
    private LocalProviderForecast localProviderForecast;

    public void setSchoolClosings(SchoolClosings schoolClosings) {
        this.schoolClosings = schoolClosings;
    }

    public SchoolClosings getSchoolClosings() {
        return schoolClosings;
    }

    public LocalProviderForecast getLocalProviderForecast() {
        return localProviderForecast;
    }

    public void setLocalProviderForecast(LocalProviderForecast localProviderForecast) {
        this.localProviderForecast = localProviderForecast;
    }

    public String getVideoStream() {
        return videoStream;
    }

    public void setVideoStream(String videoStream) {
        this.videoStream = videoStream;
    }

    public Details getDetails() {
        return details;
    }

    public void setDetails(Details details) {
        this.details = details;
    }
}
