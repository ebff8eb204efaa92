/*
 * School-closings summary holding a link and a count, both settable, plus a two-argument
 * constructor.
 */
package com.fenbevex.newsapps.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SchoolClosings {

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("count")
    @Expose
    private Integer count;

    /**
     *
     * @return
     * The url
     */
    public String getUrl() {
        return url;
    }

    /**
     *
     * @param url
     * The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     *
     * @return
     * The count
     */
    public Integer getCount() {
        // A missing count reads as 0, so JSON without count gives 0 instead of null.
        if (this.count == null) {
            return 0;
        }

        return count;
    }

    /**
     *
     * @param count
     * The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Because this is the only constructor, Gson creates instances without running it, and fields
     * absent from the JSON stay null.
     */
    public SchoolClosings(int count, String url) {
        this.count = count;
        this.url = url;
    }
}
