// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): camera position factory.
package com.wsi.mapsdk.utils;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.map.camera.CameraPosition;

public final class WCameraPosition {
    private WCameraPosition() {
    }

    public static CameraPosition newLatLngZoom(LatLng target, double zoom) {
        return new CameraPosition(target, zoom);
    }
}
