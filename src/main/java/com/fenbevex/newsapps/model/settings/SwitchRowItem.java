/*
 * Immutable settings row that pairs a label text with an on/off state. A changed state needs a new
 * instance.
 */
package com.fenbevex.newsapps.model.settings;

public class SwitchRowItem extends SettingsItem {

    private final String text;
    private final boolean enabled;

    public SwitchRowItem(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
