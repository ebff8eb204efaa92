/*
 * Immutable push row holding a title and whether push notifications are enabled. It implements
 * PushItem so it can sit in one list with the other push rows.
 */
package com.fenbevex.newsapps.model.push;

public class PushNotificationsEnabledItem implements PushItem {

    private final String title;
    private final boolean enabled;

    public PushNotificationsEnabledItem(String title, boolean enabled) {
        this.title = title;
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public boolean arePushNotificationsEnabled() {
        return enabled;
    }
}
