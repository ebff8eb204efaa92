/*
 * Holds one news-tab result: the feed list, kept as the reference it was given, and a Pair of
 * location and weather feed built once in the constructor and returned as it is.
 */
package com.fenbevex.newsapps.data.repository.news;

import android.util.Pair;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;

import java.util.List;

public class NewsTabRepositoryResponse implements NewsTabRepository.Response {

    private final List<NewsFeed> feeds;
    private final Pair<WeatherLocation, WeatherFeed> weatherPair;

    public NewsTabRepositoryResponse(List<NewsFeed> feeds, WeatherLocation weatherLocation, WeatherFeed weatherFeed) {
        this.feeds = feeds;
        // The Pair puts the location first and the weather feed second, matching the type returned
        // by getWeatherPair.
        this.weatherPair = new Pair<>(weatherLocation, weatherFeed);
    }

    @Override
    public List<NewsFeed> getFeeds() {
        return feeds;
    }

    @Override
    public Pair<WeatherLocation, WeatherFeed> getWeatherPair() {
        return weatherPair;
    }
}
