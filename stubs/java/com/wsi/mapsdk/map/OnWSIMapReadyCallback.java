// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served).
package com.wsi.mapsdk.map;

public interface OnWSIMapReadyCallback {
    void onMapReady(WSIMap map);
}
