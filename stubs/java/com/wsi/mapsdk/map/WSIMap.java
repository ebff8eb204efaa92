// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): the map of a WSIMapView. It renders nothing;
// it holds what is set on it, offers a few named raster layers and geo overlays, and notifies its delegate.
package com.wsi.mapsdk.map;

import android.graphics.Bitmap;

import com.weather.pangea.map.camera.CameraPosition;
import com.wsi.mapsdk.markers.WSIMarkerViewOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WSIMap {
    private final WSIMapView mapView;
    private final List<WSIMapRasterLayer> rasterLayers = Arrays.asList(
            new WSIMapRasterLayer("RadarSmooth"), new WSIMapRasterLayer("Radar"), new WSIMapRasterLayer("Satellite"));
    private final List<WSIMapGeoOverlay> geoOverlays = Arrays.asList(
            new WSIMapGeoOverlay("Lightning"), new WSIMapGeoOverlay("StormTracks"));
    private final List<WSIMarkerViewOptions> markers = new ArrayList<>();
    private WSIMapDelegate delegate;
    private OnWSIMapReadyCallback readyCallback;
    private WSIMapType mapType;
    private CameraPosition cameraPosition;
    private WSIMapRasterLayer activeRasterLayer;
    private WSIMapRasterLayerDataDisplayMode dataDisplayMode = WSIMapRasterLayerDataDisplayMode.STATIC;
    private WSIMapRasterLayerTimeDisplayMode timeDisplayMode;
    private int tilesFrame;
    private long loopingTimeStep;
    private long loopingPastLimit;
    private long loopingFutureLimit;

    WSIMap(WSIMapView mapView) {
        this.mapView = mapView;
    }

    public void setDelegate(WSIMapDelegate delegate) {
        this.delegate = delegate;
    }

    public void setOnMapReadyCallback(OnWSIMapReadyCallback callback) {
        if (isReady()) {
            callback.onMapReady(this);
        } else {
            readyCallback = callback;
        }
    }

    void notifyReady() {
        OnWSIMapReadyCallback callback = readyCallback;
        readyCallback = null;
        if (callback != null) {
            callback.onMapReady(this);
        }
    }

    public boolean isReady() {
        return mapView.isReady();
    }

    public WSIMapType getMapType() {
        return mapType;
    }

    public void setMapType(WSIMapType mapType) {
        this.mapType = mapType;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    /** Answers with the given bitmap, or a plain land-coloured one of the view's size. */
    public void snapshot(OnWSIMapSnapshotReady callback, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(Math.max(1, mapView.getWidth()), Math.max(1, mapView.getHeight()), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFA5C8A0);
        }
        callback.onSnapshotReady(bitmap);
    }

    public List<WSIMapRasterLayer> getAvailableRasterLayers() {
        return rasterLayers;
    }

    public WSIMapRasterLayer getActiveRasterLayer() {
        return activeRasterLayer;
    }

    public void setActiveRasterLayer(WSIMapRasterLayer layer, WSIMapView mapView) {
        activeRasterLayer = layer;
        if (delegate != null) {
            delegate.onActiveRasterLayerChanged(layer);
        }
    }

    public WSIMapRasterLayerDataDisplayMode getActiveRasterLayerDataDisplayMode() {
        return dataDisplayMode;
    }

    public void setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode mode) {
        dataDisplayMode = mode;
        if (delegate != null) {
            delegate.onActiveRasterLayerDataDisplayModeChanged(mode);
        }
    }

    public WSIMapRasterLayerTimeDisplayMode getActiveRasterLayerTimeDisplayMode() {
        return timeDisplayMode;
    }

    public void setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode mode) {
        timeDisplayMode = mode;
        if (delegate != null) {
            delegate.onActiveRasterLayerTimeDisplayModeChanged(mode);
        }
    }

    public int getActiveRasterLayerTilesFrame() {
        return tilesFrame;
    }

    public void setActiveRasterLayerTilesFrame(int frame) {
        tilesFrame = frame;
    }

    public List<WSIMapGeoOverlay> getAllGeoOverlays() {
        return geoOverlays;
    }

    void notifyGeoOverlayUpdated(WSIMapGeoOverlay overlay) {
        if (delegate != null) {
            delegate.onGeoOverlayUpdated(overlay);
        }
    }

    public long getTimeStepForLooping() {
        return loopingTimeStep;
    }

    public void setTimeStepForLooping(long timeStep) {
        loopingTimeStep = timeStep;
    }

    public long getPastTimeLimitForLooping() {
        return loopingPastLimit;
    }

    public long getFutureTimeLimitForLooping() {
        return loopingFutureLimit;
    }

    public void setTimeLimitsForLooping(long past, long future) {
        loopingPastLimit = past;
        loopingFutureLimit = future;
    }

    public List<WSIMarkerViewOptions> getMarkers() {
        return markers;
    }

    public void addMarker(WSIMarkerViewOptions options) {
        markers.add(options);
    }
}
