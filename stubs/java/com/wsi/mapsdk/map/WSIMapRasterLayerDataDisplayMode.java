// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): how the active raster layer is shown.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerDataDisplayMode {
    LOOPING, STATIC
}
