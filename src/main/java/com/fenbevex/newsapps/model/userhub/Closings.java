/*
 * Holds the organizations set parsed from JSON. The set starts empty and stays empty when the
 * organizations key is absent.
 */
package com.fenbevex.newsapps.model.userhub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fenbevex.newsapps.model.closings.Organization;

import java.util.HashSet;
import java.util.Set;

public class Closings {

    @SerializedName("organizations")
    @Expose
    private Set<Organization> organizations = new HashSet<Organization>();

    public Set<Organization> getOrganizations() {
        return organizations;
    }

}
