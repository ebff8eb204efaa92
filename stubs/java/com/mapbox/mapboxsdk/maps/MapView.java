// Stand-in for the Mapbox MapView (SDK not served): only holds the OnDidFinishRenderingMapListener interface the app implements; no map.
package com.mapbox.mapboxsdk.maps;

public class MapView {
    /**
     * This stub cannot be constructed, whereas Mapbox's MapView is a FrameLayout.
     */
    private MapView() {
    }

    public interface OnDidFinishRenderingMapListener {
        void onDidFinishRenderingMap(boolean fully);
    }
}
