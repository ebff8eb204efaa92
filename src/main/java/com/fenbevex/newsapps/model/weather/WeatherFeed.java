/*
 * Weather reply holding news items, a location and a results block, plus a weather story set in
 * code. The provider, forecast, current-conditions, school-closings and details getters walk from
 * results to its provider. Each returns null as soon as a level is missing instead of throwing.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenbevex.newsapps.model.news.NewsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeatherFeed {

    @Expose
    @SerializedName("items")
    private List<NewsItem> items = new ArrayList<>();

    @Expose
    @SerializedName("location")
    private Location location;

    @Expose
    @SerializedName("results")
    private Results results;

    private NewsItem weatherStory;

    /**
     * Falls back to an empty list when given null.
     * @param news the feed items
     */
    public void setItems(List<NewsItem> news) {
        // On null, the recursive call stores Collections.emptyList, which is immutable, so adding
        // to the list from getItems then throws.
        if (null == news) {
            setItems(Collections.<NewsItem>emptyList());
            return;
        }
        this.items = news;
    }

    public List<NewsItem> getItems() {
        return items;
    }

    public void setWeatherStory(NewsItem story) {
        this.weatherStory = story;
    }

    public NewsItem getWeatherStory() {
        return weatherStory;
    }

    public LocalProviderForecast getLocalProviderForecast(){
        // Null when results or its provider is missing; otherwise the provider's forecast, which
        // may itself be null.
        return (getProvider() == null) ? null
                : getProvider().getLocalProviderForecast() == null ? null
                : getProvider().getLocalProviderForecast();
    }

    public List<HourlyForecast> getHourlyForecast() {
        return results != null ? results.getHourlyForecast() : null;
    }

    public List<DailyForecast> getDailyForecast() {
        return results != null ? results.getDailyForecast() : null;
    }

    public CurrentConditions getCurrentConditions() {
        return results != null ? results.getCurrentConditions() : null;
    }

    public SchoolClosings getSchoolClosings() {
        return getProvider() != null ? getProvider().getSchoolClosings() : null;
    }

    public Provider getProvider() {
        return results != null ? results.getProvider() : null;
    }

    public Details getDetails() {
      // Same walk as getProvider: null results or a null provider gives null.
      if (results != null && results.getProvider() != null) {
          return results.getProvider().getDetails();
      }
      return null;
    }

    public Results getResults() {
        return results;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
