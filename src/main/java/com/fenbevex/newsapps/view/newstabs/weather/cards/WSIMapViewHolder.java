/*
 * Hosts a WSIMapView inside a card and, after rendering, captures a snapshot of it. bind stores
 * the location, then runs onMapReady(WSIMapView) at once or after the map exists. That step sets
 * the light style, centers on the location and registers for render-finished and WSIMap-ready
 * events. Each render finish schedules run one second later, which requests a snapshot and retries
 * once a second after that if none has arrived. onSnapshotReady keeps the bitmap and shows it in
 * mapImage while the map reports ready.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.mapbox.mapboxsdk.maps.MapView;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.utils.wsimaputil.SnapshotLoader;
import com.fenbevex.newsapps.utils.wsimaputil.SnapshotSaver;
import com.wsi.mapsdk.map.OnWSIMapReadyCallback;
import com.wsi.mapsdk.map.OnWSIMapSnapshotReady;
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback;
import com.wsi.mapsdk.map.WSIMap;
import com.wsi.mapsdk.map.WSIMapCalloutInfoList;
import com.wsi.mapsdk.map.WSIMapType;
import com.wsi.mapsdk.map.WSIMapView;
import com.wsi.mapsdk.map.WSIMapViewDelegate;
import com.wsi.mapsdk.utils.WCameraPosition;

public class WSIMapViewHolder
        extends RecyclerView.ViewHolder
        implements OnWSIMapViewReadyCallback,
        WSIMapViewDelegate,
        MapView.OnDidFinishRenderingMapListener,
        OnWSIMapReadyCallback,
        Runnable,
        OnWSIMapSnapshotReady,
        SnapshotSaver.OnSnapshotSaverCallback,
        SnapshotLoader.OnSnapshotLoaderCallback
{

    /**
     * Package-private so WSIMapViewHolder_ViewBinding, in the same package, can assign it.
     */
    @BindView(R.id.map_container)
    FrameLayout mapContainer;

    @BindView(R.id.map_image)
    ImageView mapImage;
    private WeatherLocation weatherLocation;

    public WSIMapView wsiMapView;

    private GoogleMap.OnMapClickListener onMapClickListener = null;

    /**
     * Most recent snapshot; null until the first one arrives, which is what the retry in run
     * checks.
     */
    private Bitmap mapBitmap;

    /**
     * ButterKnife.bind must run first so mapContainer is set. The map view is added as a full-size
     * child, so it must not already have a parent, or Android's addView throws.
     */
    public WSIMapViewHolder(View itemView, WSIMapView wsiMapView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mapContainer.addView(wsiMapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.wsiMapView = wsiMapView;
    }

    public void setOnMapClickListener (GoogleMap.OnMapClickListener listener)
    {
        this.onMapClickListener = listener;
    }

    public void bind(WeatherLocation weatherLocation)
    {
        // hang on to this until the map is ready
        this.weatherLocation = weatherLocation;

        // A null WSIMap means the map is not created yet, so setup waits for the callback;
        // otherwise it runs now, and both paths end in the same onMapReady.
        if (wsiMapView.getWSIMap() == null)
        {
            wsiMapView.setOnMapReadyCallback(this);
        }
        else {
            onMapReady(wsiMapView);
        }
    }

    @Override
    public void onMapReady(WSIMapView mapView) {
        mapView.addOnDidFinishRenderingMapListener(this);
        WSIMap map = mapView.getWSIMap();
        map.setMapType(WSIMapType.LIGHT);

        // Without a location or coordinate the camera is left where it is, but the light style and
        // callbacks are still applied, for example on bind(null).
        if (weatherLocation != null && weatherLocation.getLatLng() != null)
        {
            map.moveCamera(WCameraPosition.newLatLngZoom(weatherLocation.getLatLng(), DefaultMapZoomLevel.ZOOM));
        }

        // Leads to onMapReady(WSIMap), which installs this holder as the view's delegate.
        mapView.getWSIMap().setOnMapReadyCallback(this);
    }

    private void setMapImage(Drawable wsiMapSnapshot)
    {
        // mapImage becomes null after the binding's unbind, in which case the snapshot is simply
        // not shown.
        if (mapImage != null)
        {
            mapImage.setImageDrawable(wsiMapSnapshot);
        }
    }

    @Override
    public void onSnapshotLoaded(Bitmap bitmap) {

    }

    @Override
    public void onSnapshotSaved(Uri uri) {

    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        mapBitmap = bitmap;
        // only show the snapshot if the map is ready
        if (wsiMapView.getWSIMap().isReady())
        {
            setMapImage(new BitmapDrawable(mapContainer.getResources(), mapBitmap));
        }
    }

    /**
     * Worked timing: when a render finishes at 0 ms, this runs at 1000 ms and requests a snapshot.
     * If by 2000 ms mapBitmap is still null and the map is ready, it asks once more. Each run
     * gives a single retry.
     */
    @Override
    public void run() {
        wsiMapView.getWSIMap().snapshot(this, mapBitmap);

        wsiMapView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the retry once any snapshot has been stored.
                if (mapBitmap == null && wsiMapView.getWSIMap().isReady())
                {
                    wsiMapView.getWSIMap().snapshot(WSIMapViewHolder.this, mapBitmap);
                }
            }
        }, 1000);
    }

    @Override
    public void onMapReady(WSIMap map) {
        wsiMapView.setDelegate(this);
    }

    /**
     * Schedules run for every render finish, whether or not rendering was full, so repeated
     * renders lead to repeated snapshot requests.
     */
    @Override
    public void onDidFinishRenderingMap(boolean fully) {
        wsiMapView.postDelayed(this, 1000);
    }


    @Override
    public void onDismissGeoCalloutView(View calloutView, Object calloutDescriptor) {
        // noop
    }

    /**
     * Returns no view for any callout.
     */
    @Override
    public View onOpenGeoCalloutView(WSIMapView mapView, WSIMapCalloutInfoList calloutInfo, Object calloutDescriptor) {
        // noop
        return null;
    }
}
