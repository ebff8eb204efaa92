/*
 * Gson target for a location given both as coordinates and as ZIP code and city-state text.
 */
package com.fenbevex.newsapps.model.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The station's default weather location.
 */
public class Location {

    /**
     * Boxed Double rather than double, so a missing latitude or longitude stays null instead of
     * reading as 0.
     */
    @Expose
    @SerializedName("latitude") private Double latitude;

    @Expose
    @SerializedName("longitude") private Double longitude;

    @Expose
    @SerializedName("zip-code") private String zipCode;

    @Expose
    @SerializedName("city-state") private String cityState;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCityState() {
        return cityState;
    }
}
