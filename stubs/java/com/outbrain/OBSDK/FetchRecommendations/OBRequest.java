// Stand-in for Outbrain OBRequest (SDK not served): the article URL and widget id, a value object (used as a cache key).
package com.outbrain.OBSDK.FetchRecommendations;

public class OBRequest {
    private final String url;
    private final String widgetId;

    public OBRequest() {
        this(null, null);
    }

    public OBRequest(String url, String widgetId) {
        this.url = url;
        this.widgetId = widgetId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OBRequest)) {
            return false;
        }
        OBRequest other = (OBRequest) o;
        return equal(url, other.url) && equal(widgetId, other.widgetId);
    }

    @Override
    public int hashCode() {
        return 31 * (url == null ? 0 : url.hashCode()) + (widgetId == null ? 0 : widgetId.hashCode());
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
