/*
 * Icon data with two nested objects, each mapped from its own JSON key and each exposed through a
 * plain getter and setter.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Icons {

    /**
     * Either nested object stays null when its key is missing from the JSON, so callers must check
     * before reading deeper.
     */
    @SerializedName("fenbevex")
    @Expose
    private Fenbevex fenbevex;
    @SerializedName("wdt")
    @Expose
    private Wdt wdt;

    /**
     *
     * @return
     * The fenbevex
     */
    public Fenbevex getFenbevex() {
        return fenbevex;
    }

    /**
     *
     * @param fenbevex
     * The fenbevex
     */
    public void setFenbevex(Fenbevex fenbevex) {
        this.fenbevex = fenbevex;
    }

    /**
     *
     * @return
     * The wdt
     */
    public Wdt getWdt() {
        return wdt;
    }

    /**
     *
     * @param wdt
     * The wdt
     */
    public void setWdt(Wdt wdt) {
        this.wdt = wdt;
    }

}
