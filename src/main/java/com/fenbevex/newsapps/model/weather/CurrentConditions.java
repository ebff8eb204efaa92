/*
 * Gson target for the current weather conditions. Every value is kept as a string exactly as the
 * JSON sends it, so nothing is parsed, rounded or converted. Units and formats are whatever the
 * feed uses, and a missing key leaves its field null.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrentConditions {

    /**
     * Stored as text rather than a number, so any code that needs arithmetic has to parse it and
     * deal with values that are not numeric.
     */
    @SerializedName("temp")
    @Expose
    private String temp;

    @SerializedName("wx")
    @Expose
    private String wx;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("time")
    @Expose
    private String time;

    @SerializedName("wind_dir")
    @Expose
    private String windDir;

    @SerializedName("wind_speed")
    @Expose
    private String windSpeed;

    @SerializedName("apparent_temp")
    @Expose
    private String apparentTemp;

    @SerializedName("dewp")
    @Expose
    private String dewp;

    @SerializedName("humidity")
    @Expose
    private String humidity;

    @SerializedName("visibility")
    @Expose
    private String visibility;

    @SerializedName("pressure")
    @Expose
    private String pressure;

    public String getTemp() {
        return temp;
    }

    public String getWx() {
        return wx;
    }

    public String getIcon() {
        return icon;
    }

    public String getTime() {
        return time;
    }

    public String getWindDir() {
        return windDir;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getApparentTemp() {
        return apparentTemp;
    }

    public String getDewp() {
        return dewp;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getPressure() {
        return pressure;
    }
}
