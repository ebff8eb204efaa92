/*
 * Wind speed holding the mph value from JSON as a string, not as a number.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WindSpeed {

    @SerializedName("mph")
    @Expose
    private String mph;

    /**
     *
     * @return
     * The mph
     */
    public String getMph() {
        return mph;
    }

    /**
     *
     * @param mph
     * The mph
     */
    public void setMph(String mph) {
        this.mph = mph;
    }

}
