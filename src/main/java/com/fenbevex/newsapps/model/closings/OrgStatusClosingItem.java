/*
 * Immutable pairing of an Organization with a Status for the closings list, both fixed at
 * construction; its title comes from the status, not from the organization.
 */
package com.fenbevex.newsapps.model.closings;

public class OrgStatusClosingItem implements ClosingsItem {
    private final Organization organization;
    private final Status status;


    public OrgStatusClosingItem(Organization organization, Status status) {
        this.organization = organization;
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public Organization getOrganization() {
        return organization;
    }

    /**
     * Delegates to the status, so a null status passed to the constructor throws
     * NullPointerException here.
     */
    public String getTitle() {
        return status.getTitle();
    }
}
