// Stand-in for Outbrain OBThumbnail (SDK not served): reads "url" from its JSON.
package com.outbrain.OBSDK.Entities;

import org.json.JSONObject;

public class OBThumbnail {
    private final String url;

    public OBThumbnail(JSONObject json) {
        url = json == null ? null : json.optString("url", null);
    }

    public String getUrl() {
        return url;
    }
}
