/*
 * Shared key names and a file name for app preferences, so callers read and write the same
 * entries.
 */
package com.fenbevex.newsapps;

public class Preferences {
    public static final String APP_PREFS = "app_preferences";
    public static final String LAST_STREAM_TITLE = "last_stream_title";
    public static final String USER_RESOURCES = "users_resources";
    public static final String USER_EMAIL = "users_email";
    public static final String RADIO_CONNECTED = "radio_connected";
}
