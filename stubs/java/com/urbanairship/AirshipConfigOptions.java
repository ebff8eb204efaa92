// Stand-in for Urban Airship AirshipConfigOptions (SDK not served): a chainable builder that accepts the app keys and settings; nothing reads them.
package com.urbanairship;

/**
 * Every setter here ignores its value, so build keeps no keys or settings, unlike Airship's
 * builder.
 */
public class AirshipConfigOptions {
    private AirshipConfigOptions() {
    }

    public static class Builder {
        public Builder setDevelopmentAppKey(String value) {
            return this;
        }

        public Builder setDevelopmentAppSecret(String value) {
            return this;
        }

        public Builder setProductionAppKey(String value) {
            return this;
        }

        public Builder setProductionAppSecret(String value) {
            return this;
        }

        public Builder setInProduction(boolean value) {
            return this;
        }

        public Builder setFcmFirebaseAppName(String value) {
            return this;
        }

        public Builder setUrlAllowListScopeOpenUrl(String[] value) {
            return this;
        }

        public Builder setNotificationIcon(int value) {
            return this;
        }

        public AirshipConfigOptions build() {
            return new AirshipConfigOptions();
        }
    }
}
