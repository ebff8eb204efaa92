// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): options for a new WSIMapView.
package com.wsi.mapsdk.map;

public class WSIMapOptions {
    public WSIMapOptions textureMode(boolean textureMode) {
        return this;
    }
}
