/*
 * Declares the contract for followed closing organizations: a locally saved set, per-organization
 * push alerts, and the full list loaded remotely, mostly as RxJava Singles.
 */
package com.fenbevex.newsapps.data.repository.closings;

import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;

import io.reactivex.Single;

import java.util.Set;

public interface OrganizationsRepository {
    /**
     * Preference key under which the uuids of organizations with alerts on are kept; as an
     * interface field it is implicitly public static final.
     */
    final String ORG_KEY = "orgs";
    void setNotificationEnabledForOrg(boolean enabled, Organization org);
    Single<Set<Organization>> getOrgsWithNotifications();
    Single<Set<Organization>> getLocalOrgs();
    Single<Set<Organization>> fetchSavedOrgs();
    Single<Set<Organization>> putSavedOrgs(Set<Organization> orgs);
    Single<Set<Organization>> addOrg(Organization organization);
    Single<Set<Organization>> removeOrg(Organization organization);

    Single<OrganizationResponse> getAllOrgs();
    Single<OrganizationResponse> fetchAllOrgs();
    Single<Set<Organization>> merge(final Set<Organization> foundOrgs);
    Single<Set<Organization>> sync(Set<Organization> orgs);
    Single<Set<Organization>> clear();
}
