/*
 * Holds the display titles of settings rows; the settings repository passes these strings straight
 * into its text rows, so each value is the exact text a row shows.
 */
package com.fenbevex.newsapps.data.repository.settings;

public final class SettingsConstants {
    public final static String VERSION = "Version";
    public final static String FAQ = "FAQ";
    public final static String CONTACT_SUPPORT = "Contact Support";
    public final static String SIGN_IN = "Sign in";
    public final static String FACEBOOK_SIGN_IN = "Sign in with Facebook";
    public final static String CREATE_ACCOUNT = "Create account";
    public final static String SIGN_OUT = "Sign out";
    public final static String MANAGE_ACCOUNT = "Manage account";
    public final static String TERMS_OF_USE = "Terms of Use";
    public final static String CHECK_SKUS = "Check skus";
    public final static String CCPA = "Do Not Sell My Info";
    public final static String PUSH_NOTIFICATIONS = "Push Notifications";
}
