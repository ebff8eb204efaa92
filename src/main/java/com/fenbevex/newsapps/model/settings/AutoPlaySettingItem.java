/*
 * Auto-play switch row that passes label and state to SwitchRowItem and also keeps the state for
 * isEnabled.
 */
package com.fenbevex.newsapps.model.settings;

public class AutoPlaySettingItem extends SwitchRowItem {

    public static final int TYPE = 13;
    private final boolean enabled;

    public AutoPlaySettingItem(String text, boolean enabled) {
        super(text, enabled);
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
