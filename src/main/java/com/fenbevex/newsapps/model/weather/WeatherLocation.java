/*
 * Immutable value holding a label, ZIP text and WLatLng coordinates, all fixed at construction.
 */
package com.fenbevex.newsapps.model.weather;

import com.wsi.mapsdk.utils.WLatLng;

/**
 * A place to show the weather for: the configured location or the device's current one.
 */
public class WeatherLocation {

    private final String displayName;
    private final String zip;
    private final WLatLng latLng;
    /**
     * True only when a caller passes it through the four-argument constructor.
     */
    private final boolean current;

    /**
     * The three-argument form sets current to false, so a location is marked as current only when
     * a caller passes true explicitly.
     */
    public WeatherLocation(String displayName, String zip, WLatLng latLng) {
        this(displayName, zip, latLng, false);
    }

    public WeatherLocation(String displayName, String zip, WLatLng latLng, boolean current) {
        this.displayName = displayName;
        this.zip = zip;
        this.latLng = latLng;
        this.current = current;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getZip() {
        return zip;
    }

    public WLatLng getLatLng() {
        return latLng;
    }

    public boolean isCurrent() {
        return current;
    }
}
