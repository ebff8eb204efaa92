/*
 * Decides whether autoplay applies by combining a remote Autoplay configuration, two user
 * preferences in SharedPreferences and the current network type. It is a lazily created singleton:
 * init builds it once from the first arguments and returns that instance afterward, and get
 * returns null before init. autoplay is true only when the feature is configured and enabled, the
 * user switch is on, and the device is either on Wi-Fi or allowed to autoplay off Wi-Fi.
 */
package com.fenbevex.newsapps.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenbevex.newsapps.model.configuration.Autoplay;

public class AutoplaySettings {

    private final Autoplay autoplay;
    private final SharedPreferences sharedPreferences;
    private final String AUTOPLAY_ENABLED = "autoplay_enabled";
    private final String ENABLED_OFF_WIFI = "enabled_off_wifi";
    private final ConnectivityManager cm;
    private static AutoplaySettings instance;

    private AutoplaySettings(Context context, Autoplay autoplay, SharedPreferences sharedPreferences) {
        // The ConnectivityManager is looked up once here; autoplay reads live network state
        // through this stored service on every call.
        this.cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.sharedPreferences = sharedPreferences;
        this.autoplay = autoplay;
    }

    public static AutoplaySettings init(Context context, Autoplay autoplay, SharedPreferences sharedPreferences) {
        if (instance == null) {
            instance = new AutoplaySettings(context, autoplay, sharedPreferences);
        }

        return instance;
    }

    public static AutoplaySettings get() {
        return instance;
    }


    public boolean isAutoplayFeatureEnabled() {
        // A null Autoplay configuration counts as the feature being disabled.
        return autoplay != null && autoplay.isEnabled();
    }

    public boolean enabled() {
        // With nothing stored, the user switch reads as on, while the off-Wi-Fi option below reads
        // as off.
        return sharedPreferences.getBoolean(AUTOPLAY_ENABLED, true);
    }

    public boolean enabledOffWifi() {
        return sharedPreferences.getBoolean(ENABLED_OFF_WIFI, false);
    }

    public void setEnabled(boolean enabled) {
        sharedPreferences.edit().putBoolean(AUTOPLAY_ENABLED, enabled).apply();
    }

    public void setEnabledOffWifi(boolean enabled) {
        sharedPreferences.edit().putBoolean(ENABLED_OFF_WIFI, enabled).apply();
    }

    public boolean autoplay(Context context) {

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isFeatureEnabled = isAutoplayFeatureEnabled();

        // No active network gives null NetworkInfo, which counts as not on Wi-Fi. Example: feature
        // on, user switch on, mobile data, off-Wi-Fi false gives false; the same on Wi-Fi gives
        // true.
        boolean onWifi = (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
        boolean enabled = enabled();

        boolean shouldUseData = onWifi || enabledOffWifi();


        return isFeatureEnabled && enabled && shouldUseData;
    }

    /**
     * Writes both keys back to the same values their getters return when the keys are missing.
     */
    public void reset() {
        setEnabled(true);
        setEnabledOffWifi(false);
    }
}
