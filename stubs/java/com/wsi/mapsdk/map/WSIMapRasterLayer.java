// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): a named raster layer (e.g. radar).
package com.wsi.mapsdk.map;

public class WSIMapRasterLayer {
    private final String name;

    public WSIMapRasterLayer(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
