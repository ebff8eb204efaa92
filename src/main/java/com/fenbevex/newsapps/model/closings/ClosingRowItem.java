/*
 * Wraps an Organization as a closings row: the title is the organization's name, and the status is
 * "closed" when it reports active, otherwise an empty string.
 */
package com.fenbevex.newsapps.model.closings;

public class ClosingRowItem implements ClosingsItem {

    private Organization organization;

    public ClosingRowItem(Organization organization) {
        this.organization = organization;
    }

    public String getTitle() {
        return organization.getName();
    }

    public String getStatus() {
        return organization.isActive() ? "closed" : "";
    }
}
