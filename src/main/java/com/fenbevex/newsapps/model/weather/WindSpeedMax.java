/*
 * Maximum wind speed holding one string read from the JSON key none, or null when that key is
 * absent.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WindSpeedMax {

    @SerializedName("none")
    @Expose
    private String none;

    /**
     *
     * @return
     * The none
     */
    public String getNone() {
        return none;
    }

    /**
     *
     * @param none
     * The none
     */
    public void setNone(String none) {
        this.none = none;
    }

}
