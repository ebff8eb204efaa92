// Stand-in for OneTrust OTUXParams (SDK not served): a builder that accepts the UX JSON; nothing reads it (there is no OneTrust UI).
package com.onetrust.otpublishers.headless.Public.DataModel;

import org.json.JSONObject;

public class OTUXParams {
    private OTUXParams() {
    }

    public static class OTUXParamsBuilder {
        public static OTUXParamsBuilder newInstance() {
            return new OTUXParamsBuilder();
        }

        public OTUXParamsBuilder setUXParams(JSONObject uxParams) {
            return this;
        }

        public OTUXParams build() {
            return new OTUXParams();
        }
    }
}
