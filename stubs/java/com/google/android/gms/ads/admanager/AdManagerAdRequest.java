// Stand-in for Google Ad Manager AdManagerAdRequest (SDK not served): the builder accepts targeting and a content URL, which nothing reads.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    public static class Builder {
        public Builder addCustomTargeting(String key, String value) {
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
