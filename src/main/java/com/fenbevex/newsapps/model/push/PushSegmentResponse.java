/*
 * Gson target for one push segment, made of a tag string and a display name. Each one is null when
 * its key is absent.
 */
package com.fenbevex.newsapps.model.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushSegmentResponse {

    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    public String getTag() {
        return tag;
    }

    public String getDisplayName() {
        return displayName;
    }
}
