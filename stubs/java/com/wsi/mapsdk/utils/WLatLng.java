// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): a Pangea LatLng with public fields.
package com.wsi.mapsdk.utils;

import com.weather.pangea.geom.LatLng;

public class WLatLng extends LatLng {
    public final double latitude;
    public final double longitude;

    public WLatLng(double latitude, double longitude) {
        super(latitude, longitude);
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
