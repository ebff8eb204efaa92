package com.fenbevex.newsapps.model.closings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status {

    /** The status of an organization without a closing or delay (its title is null). */
    public static final Status NO_STATUS = new Status();

    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }
}
