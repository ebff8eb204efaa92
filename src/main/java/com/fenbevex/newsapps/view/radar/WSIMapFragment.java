/*
 * Hosts a WSI map view in a fragment. onCreateView sets the SDK key and creates the view, and each
 * fragment lifecycle call is forwarded to that view. When the map becomes ready it gets a light
 * map type, looping limits and speeds, and a RadarSmooth layer, and only then is handed to the
 * host. A host that implements Delegate hears about frame changes and play/pause. playRadar,
 * pauseRadar, setRadarFrame and isPlaying read the map through getMap and do nothing while it is
 * null.
 */
package com.fenbevex.newsapps.view.radar;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.utils.LayerUtil;
import com.wsi.mapsdk.map.OnWSIMapViewReadyCallback;
import com.wsi.mapsdk.map.WSIMap;
import com.wsi.mapsdk.map.WSIMapCalloutInfoList;
import com.wsi.mapsdk.map.WSIMapDelegate;
import com.wsi.mapsdk.map.WSIMapGeoOverlay;
import com.wsi.mapsdk.map.WSIMapOptions;
import com.wsi.mapsdk.map.WSIMapRasterLayer;
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode;
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode;
import com.wsi.mapsdk.map.WSIMapType;
import com.wsi.mapsdk.map.WSIMapView;
import com.wsi.mapsdk.map.WSIMapViewDelegate;
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes;

import java.util.concurrent.TimeUnit;

public class WSIMapFragment extends Fragment implements WSIMapViewDelegate, WSIMapDelegate {

  private static final double RADIUS = 80.56;
  private static final LatLng SEATTLE_LATLNG = new LatLng(47.61, -122.33);

  /**
   * Callbacks for the host; onAttach takes the host context as this delegate.
   */
  interface Delegate {
    void radarFrameChanged( int currentFrame, int totalFrames, long timeStamp );
    void pausedRadar();
    void playedRadar();
    void connectedToMap( WSIMapFragment fragment, WSIMap map );
  }

  /**
   * Stays null when the attaching context does not implement Delegate.
   */
  private Delegate delegate;


  /**
   * Created in onCreateView and nulled in onDestroy; the lifecycle forwards below check it for
   * null.
   */
  private WSIMapView wsiMapView;


  /**
   * Setup runs only when the view actually has a map. The delegate is called after initWSIMap, so
   * it receives an already configured map.
   */
  OnWSIMapViewReadyCallback onWSIMapViewReadyCallback = new OnWSIMapViewReadyCallback() {
    @Override
    public void onMapReady( WSIMapView mapView ) {
      if ( mapView.getWSIMap() != null) {
        initWSIMap();
        if ( delegate != null ) {
          delegate.connectedToMap( WSIMapFragment.this, getMap() );
        }
      }
    }
  };

  public static void addRadars(WSIMapView mapView) {
    int resIdId;
    int resIdName;
    try {
      Context context = mapView.getContext();
      // getIdentifier returns 0 when no string resource has that name, so both ids must be
      // positive before they are read.
      resIdId = context.getResources().getIdentifier("local_radar_id", "string", context.getPackageName());
      resIdName = context.getResources().getIdentifier("local_radar_name", "string", context.getPackageName());

      if (resIdId > 0 && resIdName > 0) {
        String resIdIdStr = context.getString(resIdId);
        String resIdNameStr = context.getString(resIdName);
        if (!resIdIdStr.equals("0000")) {
          LatLng geoLocation = new LatLng(25.966f, -80.35f);
        }
      }
    } catch (Resources.NotFoundException e) {
      return;
    }
  }

  @Override
  public void onActiveRasterLayerTilesFrameChanged( int i, int i1, long l, long l1, WSIRasterLayerLoopTimes wsiRasterLayerLoopTimes ) {
    if ( delegate != null ) {
      delegate.radarFrameChanged( i, i1, l );
    }
  }

  @Override
  public void onActiveRasterLayerTimeDisplayModeChanged( WSIMapRasterLayerTimeDisplayMode wsiMapRasterLayerTimeDisplayMode ) {

  }

  @Override
  public void onActiveRasterLayerDataDisplayModeChanged( WSIMapRasterLayerDataDisplayMode mode ) {
    // STATIC counts as paused; any other mode, LOOPING included, is reported as playing.
    boolean isPaused = mode == WSIMapRasterLayerDataDisplayMode.STATIC;
    if ( isPaused ) {
      delegate.pausedRadar();
    } else {
      delegate.playedRadar();
    }
  }

  @Override
  public void onActiveRasterLayerTilesUpdateFailed( String s ) {

  }

  @Override
  public void onActveRasterLayerLoopTimesChanged( WSIRasterLayerLoopTimes wsiRasterLayerLoopTimes ) {

  }

  @Override
  public void onActiveRasterLayerChanged( WSIMapRasterLayer wsiMapRasterLayer ) {

  }

  @Override
  public void onGeoOverlayUpdated( WSIMapGeoOverlay wsiMapGeoOverlay ) {

  }

  @Override
  public void onGeoOverlayUpdateFailed( WSIMapGeoOverlay wsiMapGeoOverlay ) {

  }

  @Override
  public View onOpenGeoCalloutView( WSIMapView wsiMapView, WSIMapCalloutInfoList wsiMapCalloutInfoList, Object o ) {
    return null;
  }

  @Override
  public void onDismissGeoCalloutView( View view, Object o ) {

  }

  @Override
  public void onDataStartLoading() {

  }

  @Override
  public void onDataCompleted() {

  }

  @Override
  public void onDataFailed( String s ) {

  }

  @Override
  public void onTimeChanged( String s, long l ) {

  }

  private final Object mLoopingModeProgressTask = new Object();

  public void playRadar() {

    if ( getMap() != null ) {
      getMap().setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.LOOPING);
    }
  }

  public void pauseRadar() {
    if ( getMap() != null ) {
      getMap().setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode.STATIC);
    }
  }

  private WSIMap getMap() {
    return ( wsiMapView != null) ? wsiMapView.getWSIMap() : null;
  }

  /**
   * Only LOOPING counts as playing, so any other mode returns false, and so does a missing map.
   */
  public boolean isPlaying() {
    return ( getMap() != null ) && ( WSIMapRasterLayerDataDisplayMode.LOOPING == getMap().getActiveRasterLayerDataDisplayMode() );
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // set the API key for Android SDK
    WSIMapView.setApiKey(getContext(), getContext().getString(R.string.twc_sdk_api_key));

    // initialize the Android SDK
    WSIMapView.initBeforeCreate(getContext());

    // The key and SDK init above run before this constructor, inside the same call.
    WSIMapOptions options = new WSIMapOptions();
    options.textureMode(false);

    wsiMapView = new WSIMapView(getContext(), options);

    // The fragment registers both as the view's delegate and as the map's delegate, so SDK
    // callbacks reach the overrides above.
    wsiMapView.setDelegate(this);
    wsiMapView.getWSIMap().setDelegate(this);

    // Map setup is left to the ready callback rather than done here.
    wsiMapView.setOnMapReadyCallback(onWSIMapViewReadyCallback);

    return wsiMapView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  public void setRadarFrame( int frameNum ) {
    // frameNum goes to the SDK unchanged, with no range check here.
    if ( getMap() != null ) {
      getMap().setActiveRasterLayerTilesFrame(frameNum);
    }
  }

  @Override
  public void onAttach( Context context ) {
    // A failed cast leaves delegate as it was, which is null on first attach.
    try {
      delegate = (Delegate) context;
    } catch ( ClassCastException classCastException ) {
    }
    super.onAttach(context);
  }

  @Override
  public void onSaveInstanceState( Bundle outState )
  {

    super.onSaveInstanceState( outState );

    // Map state is saved only once the view reports it is ready.
    if ( wsiMapView != null  &&  wsiMapView.isReady() )
    {
      wsiMapView.onSaveInstanceState( outState );
    }

  }

  @Override
  public void onStart() {
    super.onStart();
    if ( wsiMapView != null )
      wsiMapView.onStart();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if ( wsiMapView != null )
      wsiMapView.onResume();
  }

  @Override
  public void onPause()
  {
    // pause the rendering
    super.onPause();
    if ( wsiMapView != null )
      wsiMapView.onPause();
  }

  @Override
  public void onStop() {
    // fully detach Map View
    super.onStop();
    if ( wsiMapView != null )
      wsiMapView.onStop();
  }

  @Override
  public void onDestroy()
  {
    // dealloc map, tears down all resources
    super.onDestroy();
    // Nulling the view makes getMap return null, so later play, pause and frame calls become
    // no-ops.
    if ( wsiMapView != null )
    {
      wsiMapView.onDestroy();
      wsiMapView = null;
    }
  }

  @Override
  public void onLowMemory()
  {
    super.onLowMemory();
    if ( wsiMapView != null )
      wsiMapView.onLowMemory();
  }


  private void setDefaultRasterLayer() {
    Context context = wsiMapView.getContext();
    WSIMap map = wsiMapView.getWSIMap();
    // An active layer is kept as it is, and a missing layer list stops here. Otherwise any layer
    // named RadarSmooth is activated through LayerUtil and set to show past times.
    if (map.getActiveRasterLayer() != null || (map.getAvailableRasterLayers() == null)) {
      return;
    }

    for (WSIMapRasterLayer rasterLayer : map.getAvailableRasterLayers()) {
      if (rasterLayer.getName().equals("RadarSmooth")) {
        LayerUtil.setActiveRasterLayer(context, wsiMapView, rasterLayer);
        map.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST);
      }
    }
  }

  private WSIMapView.WSIMapViewController getMapController() {
    return wsiMapView.getWSIMapViewController();
  }


  private void initWSIMap() {
    WSIMap map = wsiMapView.getWSIMap();
    map.setMapType(WSIMapType.LIGHT);

    for ( WSIMapGeoOverlay overlay : map.getAllGeoOverlays() ) {

    }


    WSIMapView.WSIMapViewController mapController = wsiMapView.getWSIMapViewController();
    mapController.setRasterLayerFrameLoopingLimit(12, 6);
    // TimeUnit converts to milliseconds: 5 minutes is 300000, 8 seconds is 8000, and 2 seconds is
    // 2000.
    mapController.setRasterLayerFrameLoopingSpeed(TimeUnit.MINUTES.toMillis(5),
        TimeUnit.SECONDS.toMillis(8),
        TimeUnit.SECONDS.toMillis(2),
        TimeUnit.SECONDS.toMillis(2));

    map.setTimeStepForLooping(TimeUnit.MINUTES.toMillis(5));
    // 60 and 86 minutes become 3600000 and 5160000 milliseconds.
    map.setTimeLimitsForLooping(TimeUnit.MINUTES.toMillis(60), TimeUnit.MINUTES.toMillis(86));

    // Runs last, after the map type and the looping settings are in place.
    setDefaultRasterLayer();
  }



  /*************************** Getters and Setters ****************************/
  public WSIMapView getWsiMapView() {
    // Null before onCreateView and after onDestroy.
    return wsiMapView;
  }

  public void setWsiMapView( WSIMapView wsiMapView )
  {
    // A view set here gets no delegates and no ready callback; those are registered only in
    // onCreateView.
    this.wsiMapView = wsiMapView;
  }
}
