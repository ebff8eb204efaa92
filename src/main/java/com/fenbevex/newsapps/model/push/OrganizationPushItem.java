/*
 * Push-settings list entry that pairs an Organization with a subscribed flag; both are fixed at
 * construction.
 */
package com.fenbevex.newsapps.model.push;

import com.fenbevex.newsapps.model.closings.Organization;

public class OrganizationPushItem implements PushItem {

    private final Organization organization;
    private final boolean subscribed;

    public OrganizationPushItem(Organization organization, boolean subscribed) {
        this.organization = organization;
        this.subscribed = subscribed;
    }

    public Organization getOrganization() {
        return organization;
    }

    public boolean isSubscribed() {
        return subscribed;
    }
}
