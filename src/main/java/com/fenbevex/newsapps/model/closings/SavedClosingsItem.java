/*
 * Immutable closings item that holds an Organization, its Status and a notified flag, all fixed at
 * construction and returned unchanged by the getters.
 */
package com.fenbevex.newsapps.model.closings;

public class SavedClosingsItem implements ClosingsItem {
    private final Organization organization;
    private final Status status;
    private final boolean notified;


    public SavedClosingsItem(Organization organization, Status status, boolean notified) {
        this.organization = organization;
        this.status = status;
        this.notified = notified;
    }

    public boolean isNotified() {return this.notified;}

    public Organization getOrganization() {
        return organization;
    }

    public Status getStatus() {
        return status;
    }

}
