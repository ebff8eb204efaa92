/*
 * List entry for the quiet-time switch, holding its enabled state and a fixed label.
 */
package com.fenbevex.newsapps.model.push;

public class QuietTimeToggleItem implements PushItem {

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
