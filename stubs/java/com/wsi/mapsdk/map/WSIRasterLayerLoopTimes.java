// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): loop times of a raster layer (type only).
package com.wsi.mapsdk.map;

public class WSIRasterLayerLoopTimes {
}
