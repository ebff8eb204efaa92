/*
 * Fragment that puts a weather radar map above a swipe-to-refresh list of weather feed items,
 * forwarding each lifecycle event to the map view. When the map is ready it picks the RadarSmooth
 * layer over past times, sets a light map style, centers the camera on the feed's location or the
 * repository's latest location, and enables the play/pause button. Play/pause switches the active
 * raster layer between looping and static display. Each frame change writes the frame's start
 * time, relative to now, into the left text view. The first visible list position is saved with
 * instance state and read back as lastVisiblePosition.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.data.repository.weather.NewsLocationRepository;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.utils.LayerUtil;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.map.camera.CameraPosition;
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback;
import com.wsi.mapsdk.map.WSIMap;
import com.wsi.mapsdk.map.WSIMapCalloutInfoList;
import com.wsi.mapsdk.map.WSIMapDelegate;
import com.wsi.mapsdk.map.WSIMapGeoOverlay;
import com.wsi.mapsdk.map.WSIMapRasterLayer;
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode;
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode;
import com.wsi.mapsdk.map.WSIMapType;
import com.wsi.mapsdk.map.WSIMapView;
import com.wsi.mapsdk.map.WSIMapViewDelegate;
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes;
import com.wsi.mapsdk.markers.WSIMarkerViewOptions;
import com.wsi.mapsdk.utils.WCameraPosition;
import com.wsi.mapsdk.utils.WLatLng;

import java.util.concurrent.TimeUnit;

public class MapWeatherSplitFragment extends WeatherFeedFragment implements OnWSIMapViewReadyCallback,
                                                                            WSIMapViewDelegate,
                                                                            WSIMapDelegate {
    private static final String AD_UNIT_ID = "ad_unit_id";
    private final String LAST_VISIBLE_POSITION = "last_visible_position";
    /**
     * Stays -1 until a saved state is restored.
     */
    private int lastVisiblePosition = -1;
    private int currentlyVisibleFrame;

    @BindView(R.id.wsi_map)
    WSIMapView wsiMapView;

    /**
     * Passes the current camera target to notifyExpandClicked. It does nothing while the map view,
     * the map or the camera position is null.
     */
    private final View.OnClickListener expandButtonOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (wsiMapView != null &&
                    wsiMapView.getWSIMap() != null &&
                    wsiMapView.getWSIMap().getCameraPosition() != null) {
                LatLng target = wsiMapView.getWSIMap().getCameraPosition().getTarget();
                WLatLng latLng = new WLatLng(target.getLatitude(), target.getLongitude());
                notifyExpandClicked(view, latLng);
            }
        }
    };

    private final View.OnClickListener playPauseOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onPlayPauseClicked();
        }
    };

    @BindView(R.id.expand_map_button)
    ImageButton expandButton;

    @BindView(R.id.play_pause_action_button)
    FloatingActionButton playPauseButton;

    @BindView(R.id.weather_recycler)
    RecyclerView weatherRecycler;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.left_text_view)
    TextView leftText;

    /**
     * Stores the configuration's full ad unit id in the fragment arguments under ad_unit_id, the
     * standard way to hand data to a fragment the system may recreate.
     */
    public static MapWeatherSplitFragment fragmentWithConfiguration(Configuration configuration) {
        MapWeatherSplitFragment fragment = new MapWeatherSplitFragment();

        String adUnitId = configuration.getFullAdUnitId();

        Bundle args = new Bundle();
        args.putString(AD_UNIT_ID, adUnitId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the first visible position of the first span; onViewStateRestored reads it back
        // into lastVisiblePosition.
        outState.putInt(LAST_VISIBLE_POSITION, getFirstVisiblePosition());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // A fresh fragment gets null here and keeps -1.
        if(savedInstanceState != null) {
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION);
        }
    }

    public MapWeatherSplitFragment() {
    }

    public int getLastVisiblePosition() {
        return lastVisiblePosition;
    }

    /**
     * Does nothing when the list has no layout manager yet; otherwise it jumps to the position
     * without animation.
     */
    @Override
    public void scrollToPosition(int position) {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        if(layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
    }

    /**
     * Requires a StaggeredGridLayoutManager, or the cast throws ClassCastException. The one-slot
     * array asks for the first span only. With no layout manager the array is left as created and
     * 0 is returned.
     */
    public int getFirstVisiblePosition() {
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        int[] firstVisibleItems = new int[1];

        if (layoutManager != null) {
            firstVisibleItems = ((StaggeredGridLayoutManager)layoutManager).findFirstVisibleItemPositions(firstVisibleItems);
        }

        return firstVisibleItems[0];
    }

    /**
     * isPlaying is read before the toggle, so the icon is updated with its negation, the new
     * state. A looping map is paused and then shows the play icon.
     */
    private void onPlayPauseClicked() {
        if(getWsiMap() == null) {
            return;
        }
        boolean isPlaying = getWsiMap().getActiveRasterLayerDataDisplayMode() == WSIMapRasterLayerDataDisplayMode.LOOPING;

        if (isPlaying) {
            pauseRadar();
        } else {
            playRadar();
        }

        updatePlayButtonIcon(!isPlaying);
    }

    /**
     * Playing shows the pause icon on the secondary station color; paused shows the play icon on
     * the main station color. colorId holds a resolved color value, not a resource id.
     */
    private void updatePlayButtonIcon(boolean isPlaying) {
        int iconId;
        int colorId;
        if (!isPlaying) {
            colorId = ContextCompat.getColor(getContext(), R.color.station_color);
            iconId = R.drawable.ic_play_arrow_white_48dp;
        } else {
            colorId = ContextCompat.getColor(getContext(), R.color.station_secondary_color);
            iconId = R.drawable.ic_pause_white_48dp;
        }

        final Drawable d = ContextCompat.getDrawable(getContext(), iconId);
        playPauseButton.setImageDrawable(d);
        playPauseButton.setBackgroundTintList(ColorStateList.valueOf(colorId));
    }

    @Override
    public void setWeatherFeed(WeatherLocation weatherLocation, WeatherFeed weatherFeed) {
        super.setWeatherFeed(weatherLocation, weatherFeed);
        // Each new feed also moves the camera to its location.
        moveToLocation(weatherLocation);
    }

    /**
     * Dereferences wsiMapView, so callers must wait until onCreateView has bound the views.
     */
    public WSIMap getWsiMap() {
        return wsiMapView.getWSIMap();
    }

    public void playRadar() {
        // Both radar calls do nothing while the map has not been created.
        if (getWsiMap() != null) {
            getWsiMap().setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.LOOPING);
        }
    }

    public void pauseRadar() {
        if (getWsiMap() != null) {
            getWsiMap().setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.STATIC);
        }
    }

    @Override
    public void setRefreshing(final boolean refreshing) {
        if (getSwipeRefreshLayout() == null) {
            return;
        }

        getSwipeRefreshLayout().post(new Runnable() {
            @Override
            public void run() {
                if (getSwipeRefreshLayout() != null) {
                    getSwipeRefreshLayout().setRefreshing(refreshing);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The API key and SDK setup run before inflation, which is where the map view in
        // split_map_layout is created.
        WSIMapView.setApiKey(getContext(), getContext().getString(R.string.twc_sdk_api_key));
        WSIMapView.initBeforeCreate(getContext());

        View view = inflater.inflate(R.layout.split_map_layout, container, false);
        ButterKnife.bind(this, view);

        weatherRecycler.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.feed_background_color));
        expandButton.setOnClickListener(expandButtonOnClick);

        // Any exception while wiring delegates or creating the map is only printed. The view is
        // still returned, possibly without map callbacks.
        try {
            wsiMapView.setDelegate(this);
            wsiMapView.getWSIMap().setDelegate(this);
            wsiMapView.setOnMapReadyCallback(this);
            wsiMapView.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    //Start on RADARSmooth if available when the map starts up
    private void setDefaultRasterLayer() {
        final Context context = wsiMapView.getContext();
        WSIMap wsiMap = wsiMapView.getWSIMap();

        // Only picks a layer when none is active, so calls from onResume keep a layer already
        // chosen. Each available layer named RadarSmooth is activated with past-time display.
        if (wsiMap.getActiveRasterLayer() == null && wsiMap.getAvailableRasterLayers() != null) {
            for (WSIMapRasterLayer layer : wsiMap.getAvailableRasterLayers()) {
                if (layer.getName().equals("RadarSmooth")) {
                    LayerUtil.setActiveRasterLayer(context, wsiMapView, layer);
                    wsiMap.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST);
                }
            }
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return weatherRecycler;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lifecycle callback forwards to the map view, guarded for the case where
        // onCreateView has not bound it.
        if (wsiMapView != null) {
            wsiMapView.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wsiMapView != null) {
            wsiMapView.onResume();

            // If the map became ready earlier, onMapReady runs again, reapplying the layer, map
            // type, camera and click listener on every resume. The camera therefore returns to the
            // weather location each time.
            if (wsiMapView.isReady()) {
                onMapReady(wsiMapView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wsiMapView != null) {
            wsiMapView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (wsiMapView != null) {
            wsiMapView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wsiMapView != null) {
            wsiMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (wsiMapView != null) {
            wsiMapView.onLowMemory();
        }
    }

    private WSIMapView.WSIMapViewController getMapController() {
        return wsiMapView.getWSIMapViewController();
    }

    private void initWSIMap() {
        WSIMap wsiMap = wsiMapView.getWSIMap();

        for (WSIMapGeoOverlay geoOverlay : wsiMap.getAllGeoOverlays()) {
        }

        WLatLng center = new WLatLng(42.6583, -71.1375);
        wsiMap.addMarker(new WSIMarkerViewOptions().position(center).title("Andover MA"));
        CameraPosition pos = wsiMap.getCameraPosition();

        if (pos == null || !pos.getTarget().equals(center)) {
            wsiMap.moveCamera(WCameraPosition.newLatLngZoom(center, 8.9));
        }

        WSIMapView.WSIMapViewController controller = wsiMapView.getWSIMapViewController();

        controller.setRasterLayerFrameLoopingLimit(6, 4);

        long frameHoldStart = TimeUnit.SECONDS.toMillis(2);
        long frameholdEnd = TimeUnit.SECONDS.toMillis(2);
        controller.setRasterLayerFrameLoopingSpeed(250, 500, frameHoldStart, frameholdEnd);
    }

    /**
     * Zoom 8.9 frames the location. The call is skipped when the map, the location or its
     * coordinates are null.
     */
    protected void moveToLocation(WeatherLocation weatherLocation) {
        WSIMap wsiMap = wsiMapView.getWSIMap();
        if(wsiMap != null && weatherLocation != null && weatherLocation.getLatLng() != null) {
            wsiMap.moveCamera(WCameraPosition.newLatLngZoom(weatherLocation.getLatLng(), 8.9));
        }
    }

    @Override
    public void onMapReady(WSIMapView wsiMapView) {
        WSIMap wsiMap = wsiMapView.getWSIMap();
        setDefaultRasterLayer();

        if (wsiMap != null) {
            wsiMap.setMapType(WSIMapType.LIGHT);

            // The fragment's own weather location wins; without one, the repository's latest
            // location is used.
            if(getWeatherLocation() == null) {
                WeatherLocation weatherLocation = NewsLocationRepository.get().latestLocation();
                moveToLocation(weatherLocation);
            } else {
                moveToLocation(getWeatherLocation());
            }
        }

        // The play/pause button does nothing until this runs, since its click listener is attached
        // only here.
        playPauseButton.setOnClickListener(playPauseOnClick);
    }

    @Override
    public void onActiveRasterLayerTilesFrameChanged(int currentFrame, int frameCount, long startUTC, long endUTC, WSIRasterLayerLoopTimes wsiRasterLayerLoopTimes) {
        // Callbacks with no frames are ignored, leaving the previous time text in place.
        if (frameCount <= 0) {
            return;
        }

        // Keeps the index of the frame last shown.
        this.currentlyVisibleFrame = currentFrame;
        // DateUtils compares startUTC, taken as epoch milliseconds, with the current time; a frame
        // that started ten minutes ago reads like "10 minutes ago".
        CharSequence relativeTimeSpanString =
                DateUtils.getRelativeTimeSpanString(getContext(), startUTC);

        String relativeTimeString = relativeTimeSpanString.toString();
        leftText.setText(relativeTimeString);
    }

    private int progress(final int numerator, final int denominator) {
        final int denom = denominator == 0 ? 1 : denominator;
        final double ratio = numerator / (double) denom;
        return (int) (ratio * 100D);
    }

    /**
     * The remaining map and view delegate callbacks take no action.
     */
    @Override
    public void onActiveRasterLayerChanged(WSIMapRasterLayer wsiMapRasterLayer) {

    }

    @Override
    public void onActiveRasterLayerDataDisplayModeChanged(WSIMapRasterLayerDataDisplayMode wsiMapRasterLayerDataDisplayMode) {

    }

    @Override
    public void onActiveRasterLayerTilesUpdateFailed(String s) {

    }

    @Override
    public void onActiveRasterLayerTimeDisplayModeChanged(WSIMapRasterLayerTimeDisplayMode wsiMapRasterLayerTimeDisplayMode) {

    }

    @Override
    public void onActveRasterLayerLoopTimesChanged(WSIRasterLayerLoopTimes wsiRasterLayerLoopTimes) {

    }

    @Override
    public void onDataStartLoading() {

    }

    @Override
    public void onDataCompleted() {

    }

    @Override
    public void onDataFailed(String s) {

    }

    @Override
    public void onGeoOverlayUpdated(WSIMapGeoOverlay wsiMapGeoOverlay) {

    }

    @Override
    public void onGeoOverlayUpdateFailed(WSIMapGeoOverlay wsiMapGeoOverlay) {

    }

    /**
     * No geo callout is ever reported open, and onOpenGeoCalloutView supplies no view.
     */
    @Override
    public boolean isGeoCalloutOpen(View view, Object o) {
        return false;
    }

    @Override
    public View onOpenGeoCalloutView(WSIMapView wsiMapView, WSIMapCalloutInfoList wsiMapCalloutInfoList, Object o) {
        return null;
    }

    @Override
    public void onDismissGeoCalloutView(View view, Object o) {

    }

    @Override
    public void onTimeChanged(String s, long l) {

    }
}
