/*
 * Immutable push row for one tag, holding its display name, the tag string, a subscribed flag and
 * a separate push-enabled flag. Both flags are fixed at construction, so a change to either one
 * needs a new item.
 */
package com.fenbevex.newsapps.model.push;

public class PushTagItem implements PushItem {

    private final String displayName;
    private final String tag;
    private final boolean subscribed;
    private final boolean pushEnabled;

    public PushTagItem(String displayName, String tag, boolean subscribed, boolean pushEnabled) {
        this.displayName = displayName;
        this.tag = tag;
        this.subscribed = subscribed;
        this.pushEnabled = pushEnabled;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }
}
