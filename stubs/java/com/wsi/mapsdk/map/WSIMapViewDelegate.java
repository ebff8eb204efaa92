// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): geo callout delegate of a WSIMapView.
package com.wsi.mapsdk.map;

import android.view.View;

public interface WSIMapViewDelegate {
    View onOpenGeoCalloutView(WSIMapView mapView, WSIMapCalloutInfoList calloutInfoList, Object calloutDescriptor);

    void onDismissGeoCalloutView(View calloutView, Object calloutDescriptor);

    default boolean isGeoCalloutOpen(View calloutView, Object calloutDescriptor) {
        return false;
    }
}
