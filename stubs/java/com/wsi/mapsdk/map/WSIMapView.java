// Stand-in for the WSI map SDK (com.wsi.mapsdk, not served): a plain FrameLayout that renders no map.
// It becomes ready on onCreate() or onStart(), then calls the ready callbacks and the rendering listeners.
package com.wsi.mapsdk.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.maps.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Readiness happens once: becomeReady acts only on the first of onCreate or onStart. A ready
 * callback or rendering listener given before then is held, and only the last callback is kept.
 * becomeReady fires the callback first, then the map's notifyReady, then the listeners with true.
 * One given afterwards is answered at once. The constructor options, the API key and the other
 * lifecycle calls do nothing.
 */
public class WSIMapView extends FrameLayout {
    private final WSIMap map = new WSIMap(this);
    private final WSIMapViewController controller = new WSIMapViewController();
    private final List<MapView.OnDidFinishRenderingMapListener> renderingListeners = new ArrayList<>();
    private WSIMapViewDelegate delegate;
    private OnWSIMapViewReadyCallback readyCallback;
    private boolean ready;

    public WSIMapView(Context context, WSIMapOptions options) {
        super(context);
    }

    public WSIMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setApiKey(Context context, String apiKey) {
    }

    public static void initBeforeCreate(Context context) {
    }

    public WSIMap getWSIMap() {
        return map;
    }

    public WSIMapViewController getWSIMapViewController() {
        return controller;
    }

    public WSIMapViewDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(WSIMapViewDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isReady() {
        return ready;
    }

    public void setOnMapReadyCallback(OnWSIMapViewReadyCallback callback) {
        if (ready) {
            callback.onMapReady(this);
        } else {
            readyCallback = callback;
        }
    }

    public void addOnDidFinishRenderingMapListener(MapView.OnDidFinishRenderingMapListener listener) {
        if (ready) {
            listener.onDidFinishRenderingMap(true);
        } else {
            renderingListeners.add(listener);
        }
    }

    private void becomeReady() {
        if (ready) {
            return;
        }
        ready = true;
        OnWSIMapViewReadyCallback callback = readyCallback;
        readyCallback = null;
        if (callback != null) {
            callback.onMapReady(this);
        }
        map.notifyReady();
        List<MapView.OnDidFinishRenderingMapListener> listeners = new ArrayList<>(renderingListeners);
        renderingListeners.clear();
        for (MapView.OnDidFinishRenderingMapListener listener : listeners) {
            listener.onDidFinishRenderingMap(true);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        becomeReady();
    }

    public void onStart() {
        becomeReady();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Holds the raster layer looping settings. */
    public static class WSIMapViewController {
        private int[] frameLoopingLimit;
        private long[] frameLoopingSpeed;

        public void setRasterLayerFrameLoopingLimit(int first, int second) {
            frameLoopingLimit = new int[] {first, second};
        }

        public void setRasterLayerFrameLoopingSpeed(long first, long second, long holdStart, long holdEnd) {
            frameLoopingSpeed = new long[] {first, second, holdStart, holdEnd};
        }

        public int[] getRasterLayerFrameLoopingLimit() {
            return frameLoopingLimit;
        }

        public long[] getRasterLayerFrameLoopingSpeed() {
            return frameLoopingSpeed;
        }
    }
}
