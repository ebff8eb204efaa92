// Stand-in for Outbrain OBDisclosure (SDK not served): reads "icon" and "url" from its JSON.
package com.outbrain.OBSDK.Entities;

import org.json.JSONObject;

public class OBDisclosure {
    private final String iconUrl;
    private final String clickUrl;

    public OBDisclosure(JSONObject json) {
        iconUrl = json == null ? null : json.optString("icon", null);
        clickUrl = json == null ? null : json.optString("url", null);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
