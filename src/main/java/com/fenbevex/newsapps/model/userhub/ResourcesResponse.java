/*
 * Resources reply holding an app id, a uref value and a list of resource strings that starts
 * empty.
 */
package com.fenbevex.newsapps.model.userhub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResourcesResponse {

    @SerializedName("app_id")
    private String appId;
    @SerializedName("uref")
    private String uref;

    @SerializedName("resources")
    @Expose
    private ArrayList<String> resources = new ArrayList<String>();

    public String getAppId() {
        return appId;
    }

    public String getUref() {
        return uref;
    }

    public ArrayList<String> getResources() {
        return resources;
    }
}
