// Stand-in for Urban Airship AirshipLocationManager (SDK not served): remembers its two flags; requests no location.
package com.urbanairship.location;

/**
 * Flags live only in memory and enabling updates requests no location, unlike Airship's manager.
 */
public class AirshipLocationManager {
    private static AirshipLocationManager sharedManager;

    private boolean locationUpdatesEnabled;
    private boolean backgroundLocationAllowed;

    public static synchronized AirshipLocationManager shared() {
        if (sharedManager == null) {
            sharedManager = new AirshipLocationManager();
        }
        return sharedManager;
    }

    public void setLocationUpdatesEnabled(boolean enabled) {
        locationUpdatesEnabled = enabled;
    }

    public boolean isLocationUpdatesEnabled() {
        return locationUpdatesEnabled;
    }

    public void setBackgroundLocationAllowed(boolean allowed) {
        backgroundLocationAllowed = allowed;
    }

    public boolean isBackgroundLocationAllowed() {
        return backgroundLocationAllowed;
    }
}
