/*
 * Gson target that pairs an organization with its closing status. Either one is null when the JSON
 * leaves it out.
 */
package com.fenbevex.newsapps.model.closings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrganizationClosing {

    @SerializedName("organization")
    @Expose
    private Organization organization;

    @SerializedName("status")
    @Expose
    private Status status;

    public Organization getOrganization() {
        return organization;
    }

    public Status getStatus() {
        return status;
    }
}
