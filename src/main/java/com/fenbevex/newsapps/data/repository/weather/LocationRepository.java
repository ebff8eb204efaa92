/*
 * Declares the weather location settings: whether the device location is used, the configured
 * fallback location, and the latest location to show.
 */
package com.fenbevex.newsapps.data.repository.weather;

import com.fenbevex.newsapps.model.weather.WeatherLocation;

public interface LocationRepository {
    boolean usingCurrentLocation();
    void setUsingCurrentLocation(boolean usingCurrent);

    WeatherLocation configurationLocation();
    WeatherLocation latestLocation();
    void setLatestLocation(WeatherLocation location);
}
