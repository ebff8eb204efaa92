/*
 * Gson target for a closings reply, which holds a reported count and the list of organization
 * closings.
 */
package com.fenbevex.newsapps.model.closings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ClosingsResponse {

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("closings")
    @Expose
    private List<OrganizationClosing> closings = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public List<OrganizationClosing> getClosings() {
        return closings;
    }
}
