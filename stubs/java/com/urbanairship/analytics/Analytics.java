// Stand-in for Urban Airship Analytics (SDK not served): only remembers the enabled flag; sends nothing.
package com.urbanairship.analytics;

public class Analytics {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
