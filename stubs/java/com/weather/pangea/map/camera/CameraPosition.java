// Stand-in for TWC Pangea (com.weather.pangea, not served): a map camera (target and zoom).
package com.weather.pangea.map.camera;

import com.weather.pangea.geom.LatLng;

public class CameraPosition {
    private final LatLng target;
    private final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public double getZoom() {
        return zoom;
    }
}
