/*
 * Gson target for one day of a forecast. All seven values are strings copied from the JSON, none
 * is parsed into a number or a time, and a missing key gives null.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DailyForecast {

    @SerializedName("day_of_week")
    @Expose
    private String dayOfWeek;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("pop")
    @Expose
    private String pop;

    /**
     * The high and low values are stored on their own; nothing here checks how they relate.
     */
    @SerializedName("high")
    @Expose
    private String high;

    @SerializedName("low")
    @Expose
    private String low;

    @SerializedName("sunrise")
    @Expose
    private String sunrise;

    @SerializedName("sunset")
    @Expose
    private String sunset;

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getIcon() {
        return icon;
    }

    public String getPop() {
        return pop;
    }

    public String getHigh() {
        return high;
    }

    public String getLow() {
        return low;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }
}
