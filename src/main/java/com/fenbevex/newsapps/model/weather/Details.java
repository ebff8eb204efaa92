/*
 * Provider details that hold only the call letters, read from the call_letters key.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Details {

    /**
     * Stays null when the JSON has no call_letters key.
     */
    @SerializedName("call_letters")
    @Expose
    private String callLetters;

    /**
     *
     * @return
     * The callLetters
     */
    public String getCallLetters() {
        return callLetters;
    }

    /**
     *
     * @param callLetters
     * The call_letters
     */
    public void setCallLetters(String callLetters) {
        this.callLetters = callLetters;
    }

}
