/*
 * Helpers for a map view's raster layers and geo overlays: display names looked up in string
 * resources, switching the active raster layer or enabling an overlay by name, plus a Wi-Fi check.
 * Raster layers are matched by name only.
 */
package com.fenbevex.newsapps.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.wsi.mapsdk.map.WSIMapGeoOverlay;
import com.wsi.mapsdk.map.WSIMapRasterLayer;
import com.wsi.mapsdk.map.WSIMapView;

public final class LayerUtil {

    public static String getLayerName(WSIMapView wsiMapView, WSIMapRasterLayer rasterLayer) {
        return getLocalized("wsi_Layer", rasterLayer.getName(), wsiMapView.getContext());
    }

    public static String getOverlayName(WSIMapView wsiMapView, WSIMapGeoOverlay overlay) {
        return getLocalized("wsi_Overlay", overlay.getName(), wsiMapView.getContext());
    }

    /**
     * The resource name is prefix plus name, so "wsi_Layer" + "Radar" looks up the string
     * wsi_LayerRadar; id 0 means none exists and the raw name is returned.
     */
    public static String getLocalized(final String prefix, final String name, final Context context) {
        final int resourceId = context.getResources().getIdentifier(prefix + name, "string", context.getPackageName());
        return resourceId != 0 ? context.getString(resourceId) : name;
    }

    public static void setActiveRasterLayer(Context context, WSIMapView wsiMapView, WSIMapRasterLayer layer) {
        // A null layer is ignored, and setting is skipped when a layer of the same name is already
        // active.
        if (layer != null && !sameRasterLayer(layer, wsiMapView.getWSIMap().getActiveRasterLayer())) {
            wsiMapView.getWSIMap().setActiveRasterLayer(layer, wsiMapView);
        }
    }

    /**
     * False if either is null, so two nulls are not the same layer.
     */
    public static boolean sameRasterLayer(final WSIMapRasterLayer layer, final WSIMapRasterLayer other) {
        return layer != null && other != null && layer.getName().equals(other.getName());
    }

    private static boolean sameRasterLayer(final WSIMapRasterLayer layer, final String other) {
        return layer != null && layer.getName().equals(other);
    }

    public static void setActiveOverlayByName(Context context, WSIMapView wsiMapView, String overlayName) {
        // Only the first overlay with that name is turned on; no match does nothing.
        for (WSIMapGeoOverlay overlay: wsiMapView.getWSIMap().getAllGeoOverlays()) {
            if (overlayName.equals(overlay.getName())) {
                overlay.turnOnOverlay(wsiMapView);
                break;
            }
        }
    }

    public static boolean isWifi(final Context context) {
        final ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            // On API 23 and above it checks the active network's capabilities, returning false
            // when none are reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final NetworkCapabilities nc = connManager.getNetworkCapabilities(connManager.getActiveNetwork());
                return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            } else {
                // Older platforms are treated as Wi-Fi
                return true;
            }
        }
        // No connectivity service means not Wi-Fi.
        return false;
    }

    public static WSIMapRasterLayer findRasterLayer(WSIMapView wsiMapView, String layerName) {
        // Returns the first available layer with that name, or null.
        for (WSIMapRasterLayer layer : wsiMapView.getWSIMap().getAvailableRasterLayers()) {
            if (sameRasterLayer(layer, layerName)) {
                return layer;
            }
        }
        return null;
    }
}
