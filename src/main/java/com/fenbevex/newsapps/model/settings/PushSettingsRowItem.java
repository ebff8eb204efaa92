/*
 * Switch row whose label is always the fixed text Push Notifications.
 */
package com.fenbevex.newsapps.model.settings;

public class PushSettingsRowItem extends SwitchRowItem {
    public PushSettingsRowItem(boolean enabled) {
        super("Push Notifications", enabled);
    }
}
