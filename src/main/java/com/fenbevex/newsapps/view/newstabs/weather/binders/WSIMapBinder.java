/*
 * Binds the WSI map card and acts as every listener for it. The binder registers itself as the map
 * view's delegate, as the holder's map-click listener, and as the click listener of both the map
 * view and the card. View clicks and map taps are forwarded to the host listeners given through
 * the setters, each only when set. The location from setWeatherLocation is handed to the holder on
 * every bind, so it should be set before binding. For callouts, no view is returned on open and
 * nothing is done on dismiss.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.weather.cards.OnWSIMapReady;
import com.fenbevex.newsapps.view.newstabs.weather.cards.WSIMapViewHolder;
import com.wsi.mapsdk.map.WSIMapCalloutInfoList;
import com.wsi.mapsdk.map.WSIMapView;
import com.wsi.mapsdk.map.WSIMapViewDelegate;

public class WSIMapBinder extends MappedBinderAdapter.GenericBinder<WSIMapViewHolder, WeatherFeed> implements View.OnClickListener, WSIMapViewDelegate, GoogleMap.OnMapClickListener {

    private View.OnClickListener onClickListener;
    private GoogleMap.OnMapClickListener onMapClickListener;
    private WeatherLocation weatherLocation;
    private LatLng zoomLatLng;
    private OnWSIMapReady onWSIMapReady;
    private WSIMapViewHolder wsiMapViewHolder = null;

    public WSIMapBinder() {

    }

    public void setOnWSIMapReady(OnWSIMapReady onWSIMapReady) {
        this.onWSIMapReady = onWSIMapReady;
    }

    public void setZoomLatLng(LatLng zoomLatLng) {
        this.zoomLatLng = zoomLatLng;
    }

    public void setWeatherLocation(WeatherLocation weatherLocation) {
        this.weatherLocation = weatherLocation;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnMapClickListener(GoogleMap.OnMapClickListener onMapClickListener) {
        this.onMapClickListener = onMapClickListener;
    }

    /**
     * Handles clicks on both the map view and the card root, so the host listener cannot tell them
     * apart except through the view argument.
     */
    @Override
    public void onClick(View view) {
        if(onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    @Override
    protected void bindForFeedAtPosition(WSIMapViewHolder wsiMapViewHolder, WeatherFeed item, int position) {
        // Passes the location stored at bind time. Changing it later has no effect until the card
        // is bound again.
        wsiMapViewHolder.bind(weatherLocation);
        WSIMapView wsiMapView = wsiMapViewHolder.wsiMapView;
        // Registering the binder itself means every map and click event for this card goes through
        // this object's forwarding methods.
        wsiMapView.setDelegate(this);
        wsiMapViewHolder.setOnMapClickListener(this);
        wsiMapView.setOnClickListener(this);
        wsiMapViewHolder.itemView.setOnClickListener(this);
    }

    public void destroy() {
        wsiMapViewHolder = null;
    }

    /**
     * Forwards the tapped coordinates unchanged. While no map-click listener is set, taps are
     * ignored.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    @Override
    public View onOpenGeoCalloutView(WSIMapView wsiMapView, WSIMapCalloutInfoList wsiMapCalloutInfoList, Object o) {
        return null;
    }

    @Override
    public void onDismissGeoCalloutView(View view, Object o) {

    }
}
