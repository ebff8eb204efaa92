// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): options of a map marker.
package com.wsi.mapsdk.markers;

import com.wsi.mapsdk.utils.WLatLng;

public class WSIMarkerViewOptions {
    private WLatLng position;
    private String title;

    public WSIMarkerViewOptions position(WLatLng position) {
        this.position = position;
        return this;
    }

    public WSIMarkerViewOptions title(String title) {
        this.title = title;
        return this;
    }

    public WLatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
