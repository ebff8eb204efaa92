/*
 * Quiet-time on/off switch with a fixed label and the state given at construction.
 */
package com.fenbevex.newsapps.model.settings;

public class QuietTimeToggleItem extends SettingsItem {

    private boolean enabled;

    public QuietTimeToggleItem(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getText() {
        return "Quiet Time";
    }
}
