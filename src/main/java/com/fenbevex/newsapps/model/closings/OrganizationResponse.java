/*
 * Gson target for a list of organizations. The list has no default, so it is null when the reply
 * lacks the key.
 */
package com.fenbevex.newsapps.model.closings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrganizationResponse {

    @SerializedName("organizations")
    @Expose
    private List<Organization> organizations;

    public List<Organization> getOrganizations() {
        return organizations;
    }
}
