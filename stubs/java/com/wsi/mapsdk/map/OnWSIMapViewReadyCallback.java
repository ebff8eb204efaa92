// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served).
package com.wsi.mapsdk.map;

public interface OnWSIMapViewReadyCallback {
    void onMapReady(WSIMapView mapView);
}
