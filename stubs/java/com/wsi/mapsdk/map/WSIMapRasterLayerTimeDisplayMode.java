// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): which time range the active raster layer shows.
package com.wsi.mapsdk.map;

public enum WSIMapRasterLayerTimeDisplayMode {
    PAST
}
