/*
 * Gson root for a weather result, grouping the current conditions, the hourly and daily forecast
 * lists and a provider entry. Any part the JSON leaves out stays null, including the lists, which
 * have no empty default.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Results {

    @SerializedName("current_conditions")
    @Expose
    private CurrentConditions currentConditions;

    @SerializedName("hourly_forecast")
    @Expose
    private List<HourlyForecast> hourlyForecast;

    @SerializedName("daily_forecast")
    @Expose
    private List<DailyForecast> dailyForecast;

    @SerializedName("provider")
    @Expose
    private Provider provider;

    public CurrentConditions getCurrentConditions() {
        return currentConditions;
    }

    public List<HourlyForecast> getHourlyForecast() {
        return hourlyForecast;
    }

    public List<DailyForecast> getDailyForecast() {
        return dailyForecast;
    }

    public Provider getProvider() {
        return provider;
    }
}
