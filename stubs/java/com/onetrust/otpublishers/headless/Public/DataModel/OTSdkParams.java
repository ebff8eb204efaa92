// Stand-in for OneTrust OTSdkParams (SDK not served): a chainable builder that accepts the SDK parameters; nothing reads them.
package com.onetrust.otpublishers.headless.Public.DataModel;

/**
 * Each setter ignores its argument, so build carries none of these values, unlike OneTrust's
 * builder.
 */
public class OTSdkParams {
    private OTSdkParams() {
    }

    public static class SdkParamsBuilder {
        public static SdkParamsBuilder newInstance() {
            return new SdkParamsBuilder();
        }

        public SdkParamsBuilder setOTCountryCode(String countryCode) {
            return this;
        }

        public SdkParamsBuilder setOTRegionCode(String regionCode) {
            return this;
        }

        public SdkParamsBuilder setAPIVersion(String apiVersion) {
            return this;
        }

        public SdkParamsBuilder setOTUXParams(OTUXParams uxParams) {
            return this;
        }

        public SdkParamsBuilder shouldCreateProfile(String createProfile) {
            return this;
        }

        public OTSdkParams build() {
            return new OTSdkParams();
        }
    }
}
