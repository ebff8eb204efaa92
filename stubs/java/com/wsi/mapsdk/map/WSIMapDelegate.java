// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): events of a WSIMap.
package com.wsi.mapsdk.map;

/**
 * Callbacks for raster-layer frame, mode and loop-time changes, geo-overlay updates, data loading
 * and time changes.
 */
public interface WSIMapDelegate {
    void onActiveRasterLayerTilesFrameChanged(int currentFrame, int frameCount, long startUTC, long endUTC, WSIRasterLayerLoopTimes loopTimes);

    void onActiveRasterLayerTimeDisplayModeChanged(WSIMapRasterLayerTimeDisplayMode mode);

    void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode mode);

    void onActiveRasterLayerTilesUpdateFailed(String message);

    void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes loopTimes);

    void onActiveRasterLayerChanged(WSIMapRasterLayer layer);

    void onGeoOverlayUpdated(WSIMapGeoOverlay overlay);

    void onGeoOverlayUpdateFailed(WSIMapGeoOverlay overlay);

    void onDataStartLoading();

    void onDataCompleted();

    void onDataFailed(String message);

    void onTimeChanged(String time, long utc);
}
