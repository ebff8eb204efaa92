// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): a named geo overlay that can be turned on.
package com.wsi.mapsdk.map;

public class WSIMapGeoOverlay {
    private final String name;
    private boolean on;

    public WSIMapGeoOverlay(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isOn() {
        return on;
    }

    public void turnOnOverlay(WSIMapView mapView) {
        on = true;
        mapView.getWSIMap().notifyGeoOverlayUpdated(this);
    }
}
