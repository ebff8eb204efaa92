/*
 * Shows a weather map card in the news list, centred on the latest known location. getViewHolder
 * builds a map view, using the API key from resources and with texture mode off, and hands it to a
 * ViewHolder that adds it to the card's container. Binding starts and resumes the map and
 * registers the holder for map callbacks. Once the map is ready it gets the light style and moves
 * to the location. Unbinding pauses and stops the map, and the item forwards low-memory and
 * destroy events to the map it last created.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.GoogleMap
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.repository.weather.LocationRepository
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.weather.pangea.map.camera.CameraPosition
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback
import com.wsi.mapsdk.map.WSIMap
import com.wsi.mapsdk.map.WSIMapCalloutInfoList
import com.wsi.mapsdk.map.WSIMapDelegate
import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapOptions
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapType
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIMapViewDelegate
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import com.wsi.mapsdk.utils.WCameraPosition

class RadarItem(item: NewsItem, val locationRepository: LocationRepository) : NewsViewItem<RadarItem, RadarItem.ViewHolder>(item) {

    /**
     * Holds the map view from the latest getViewHolder call. Each call replaces it, so onLowMemory
     * and onDestroy reach only that one.
     */
    var wsiMapView: WSIMapView? = null

    override fun getType(): Int = NewsViewItemAdapter.Types.RADAR.typeCode

    override fun getViewHolder(v: View?): ViewHolder {

        val context = v?.context
        WSIMapView.setApiKey(context, context?.getString(R.string.twc_sdk_api_key))
        val wsiMapOptions = WSIMapOptions()
        wsiMapOptions.textureMode(false)
        wsiMapView = WSIMapView(context, wsiMapOptions)

        wsiMapView?.onCreate(null)

        // The non-null assertion holds because the map view was assigned just above.
        return ViewHolder(v, locationRepository, wsiMapView!!)
    }

    val location: WeatherLocation
        get() = locationRepository.latestLocation()

    override fun onLowMemory() {
        super.onLowMemory()
        wsiMapView?.onLowMemory()
    }

    override fun onDestroy() {
        super.onDestroy()
        wsiMapView?.onDestroy()
    }

    override fun getLayoutRes(): Int {
        return R.layout.wsi_map_card
    }

    class ViewHolder(itemView: View?, val locationRepository: LocationRepository, val wsiMapView: WSIMapView)
        : NewsViewItemViewHolder<RadarItem>(itemView), OnWSIMapViewReadyCallback, WSIMapDelegate, WSIMapViewDelegate {

        var googleMap: GoogleMap? = null
        /**
         * Stays null until onMapReady runs, so moveToLocation does nothing before the map is
         * ready.
         */
        var wsiMap: WSIMap? = null

        @BindView(R.id.map_container)
        lateinit var mapContainer: FrameLayout

        var mapClickListener: GoogleMap.OnMapClickListener? = null

        init {
            // Binding must come first, because mapContainer is lateinit and createMapView would
            // throw if it read the field before it is set; a null itemView also throws here.
            ButterKnife.bind(this, itemView!!)

            createMapView()
            onCreateMap()
        }

        fun createMapView() {
            mapContainer.addView(wsiMapView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }

        override fun unbindView(item: RadarItem) {
            wsiMapView.onPause()
            wsiMapView.onStop()
        }

        override fun bindView(item: RadarItem, payloads: MutableList<Any>) {
            // Start comes before resume, which matches the Android lifecycle order; unbindView
            // undoes them in reverse.
            wsiMapView.onStart()
            wsiMapView.onResume()
            wsiMapView.setDelegate(this)
            wsiMapView.wsiMap.setDelegate(this)

            // A holder rebound to a map that is already ready gets onMapReady at once, so the
            // camera still moves; otherwise the holder waits for the ready callback.
            if (!wsiMapView.isReady()) {
                wsiMapView.setOnMapReadyCallback(this)
            } else {
                onMapReady(wsiMapView)
            }
        }

        fun onCreateMap() {
            try {
                wsiMapView.onCreate(null)
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            }

        }

        private fun moveToLocation(weatherLocation: WeatherLocation?) {
            // A null location, or one without coordinates, leaves the camera where it is;
            // otherwise the camera centres there at zoom 8.9.
            weatherLocation?.latLng?.let {
                val cameraPosition: CameraPosition = WCameraPosition.newLatLngZoom(it, 8.9)
                wsiMap?.moveCamera(cameraPosition)
            }
        }

        override fun onMapReady(map: WSIMapView) {
            // The map is taken from the held map view, not from the map parameter.
            wsiMap = wsiMapView.wsiMap;
            wsiMap?.setMapType(WSIMapType.LIGHT);
            // Posting defers the camera move to the view's message queue instead of running it
            // inside the ready callback, and the location is read at that later time.
            wsiMapView.post { moveToLocation(locationRepository.latestLocation()) }
        }

        /**
         * Uses the map view's root view as the callout view; a null view gives null.
         */
        override fun onOpenGeoCalloutView(view: WSIMapView?, calloutInfoList: WSIMapCalloutInfoList?, payload: Any?): View? {
            return view?.rootView
        }

        override fun onActiveRasterLayerChanged(p0: WSIMapRasterLayer?) {
        }

        override fun onActiveRasterLayerDataDisplayModeChanged(p0: WSIMapRasterLayerDataDisplayMode?) {

        }

        override fun onActiveRasterLayerTilesFrameChanged(p0: Int, p1: Int, p2: Long, p3: Long, p4: WSIRasterLayerLoopTimes?) {

        }

        override fun onActiveRasterLayerTilesUpdateFailed(p0: String?) {

        }

        override fun onActiveRasterLayerTimeDisplayModeChanged(p0: WSIMapRasterLayerTimeDisplayMode?) {

        }

        override fun onActveRasterLayerLoopTimesChanged(p0: WSIRasterLayerLoopTimes?) {

        }

        override fun onDataCompleted() {

        }

        override fun onDataFailed(p0: String?) {

        }

        override fun onDataStartLoading() {

        }

        override fun onDismissGeoCalloutView(p0: View?, p1: Any?) {

        }

        override fun onGeoOverlayUpdateFailed(p0: WSIMapGeoOverlay?) {

        }

        override fun onGeoOverlayUpdated(p0: WSIMapGeoOverlay?) {

        }

        override fun onTimeChanged(p0: String?, p1: Long) {

        }
    }
}
