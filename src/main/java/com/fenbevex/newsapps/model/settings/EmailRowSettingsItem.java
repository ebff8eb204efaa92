/*
 * Settings row that takes its email from a resources response; a null response leaves an empty
 * string rather than null.
 */
package com.fenbevex.newsapps.model.settings;

import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;

public class EmailRowSettingsItem extends SettingsItem {
    private String emailAddress;

    public EmailRowSettingsItem(UserhubResourcesResponse response) {
        emailAddress = response != null ? response.getEmail() : "";
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
