/*
 * Gson target for one hourly forecast slot. Its five values are strings copied from the JSON and
 * are null when a key is absent; times and temperatures are not parsed.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HourlyForecast {

    @SerializedName("day")
    @Expose
    private String day;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("pop")
    @Expose
    private String pop;

    @SerializedName("temp")
    @Expose
    private String temp;

    public String getDay() {
        return day;
    }

    public String getTime() {
        return time;
    }

    public String getIcon() {
        return icon;
    }

    public String getPop() {
        return pop;
    }

    public String getTemp() {
        return temp;
    }
}
