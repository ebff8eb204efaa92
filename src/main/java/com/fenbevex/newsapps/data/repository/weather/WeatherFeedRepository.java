/*
 * Declares weather feed loading for a location: get and fetch each return a Response that pairs
 * the requested location with its WeatherFeed, and clear discards what the implementation holds.
 */
package com.fenbevex.newsapps.data.repository.weather;

import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;

import io.reactivex.Single;

public interface WeatherFeedRepository {
        Single<WeatherFeedRepository.Response> get(WeatherLocation weatherLocation);
        Single<WeatherFeedRepository.Response> fetch(WeatherLocation weatherLocation);
        void clear();

        interface Response {
                WeatherLocation getWeatherLocation();
                WeatherFeed getWeatherFeed();
        }
}
