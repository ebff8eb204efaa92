/*
 * Backs a weather RecyclerView whose rows are chosen by an ordered list of integer view types,
 * each mapped to its own card holder. weatherTypes builds that order from a feed and flags,
 * setTypes stores it, and getItemViewType and getItemCount read it back. The adapter owns one
 * WSIMapView, created in onCreate, which it hands to every radar holder. The host must forward its
 * lifecycle calls (start, resume, pause, stop, destroy, low memory) so the map, and the last
 * created ad view, follow it.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.weather.Provider;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.utils.LayerUtil;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.AdCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.CompactCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.EmphasizedCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.CurrentConditionsViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.DailyWeatherCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.ExtendedCurrentConditionViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.HourlyWeatherCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.WSIMapViewHolder;
import com.wsi.mapsdk.map.WSIMap;
import com.wsi.mapsdk.map.WSIMapOptions;
import com.wsi.mapsdk.map.WSIMapRasterLayer;
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode;
import com.wsi.mapsdk.map.WSIMapView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WeatherFeedRecyclerAdapter extends MappedBinderAdapter<WeatherFeed> {

    public static final int CURRENT_CONDITION_HEADER = 0;
    public static final int RADAR = 1;
    public static final int AD = 2;
    public static final int HOURLY = 3;
    public static final int DAILY = 4;
    public static final int LOCAL_FORECAST = 5;
    public static final int EXTRA_CONDITIONS = 6;
    /**
     * Lists every row type once, in ascending order, for callers that want all cards.
     */
    private static final Integer[] ALL_TYPES = {CURRENT_CONDITION_HEADER, RADAR, AD, HOURLY, DAILY, LOCAL_FORECAST, EXTRA_CONDITIONS};

    /**
     * Arrays.asList returns a fixed-size view over the array, so callers cannot add to or remove
     * from the list it returns.
     */
    public static List<Integer> allTypes() {
        return Arrays.asList(ALL_TYPES);
    }

    private boolean isTablet = false;
    private String adUnitId;
    private WSIMapView mapView;
    private List<Integer> weatherItems = new ArrayList<>();
    /**
     * Cached size of weatherItems. It is updated only by setTypes, so editing weatherItems any
     * other way would leave the count stale.
     */
    private int itemCount = 0;
    private WeatherFeed weatherFeed;
    private Context context;
    private AdManagerAdView adView;

    public WeatherFeedRecyclerAdapter(Context context, String adUnitId, boolean isTablet) {
        this.adUnitId = adUnitId;
        this.isTablet = isTablet;
        this.context = context;
    }

    /**
     * Copies the given types rather than keeping the caller's list. The order given here becomes
     * the on-screen order of the rows.
     */
    public void setTypes(List<Integer> types) {
        this.weatherItems.clear();
        this.weatherItems.addAll(types);
        this.itemCount = weatherItems.size();
    }

    /**
     * Returns -1 when the type is not in the current layout.
     */
    public int indexOfType(Integer type) {
        return this.weatherItems.indexOf(type);
    }

    public void setWeatherFeed(WeatherFeed weatherFeed) {
        this.weatherFeed = weatherFeed;
        // A null feed also clears the layout, so the list shows no rows instead of cards with no
        // data.
        if (weatherFeed == null) {
            this.setTypes(new ArrayList<Integer>(0));
        }
    }

    @Override
    public WeatherFeed getModel() {
        return this.weatherFeed;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Stays null for a view type not handled below.
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {
            case CURRENT_CONDITION_HEADER:
                view = inflater.inflate(R.layout.current_conditions_weather_header_v3, parent, false);
                vh = new CurrentConditionsViewHolder(view);
                break;
            case RADAR:
                view = inflater.inflate(R.layout.wsi_map_card, parent, false);
                // Every radar holder shares the adapter's single map view, which is null if
                // onCreate has not run or threw before creating it.
                vh = new WSIMapViewHolder(view, this.mapView);
                break;
            case AD:
                // The weather ad unit id is the configured prefix with "weather" appended, for
                // example "abc/" becomes "abc/weather".
                String formatted = adUnitId + "weather";
                Context context = parent.getContext();
                // The field keeps only the most recently created ad view, and that is the one
                // onDestroy destroys.
                adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(formatted);
                adView.setId(R.id.ad_view);

                view = inflater.inflate(R.layout.ad_container_layout, parent, false);
                vh = new AdCardViewHolder(view, adView);
                break;
            case HOURLY:
                view = inflater.inflate(R.layout.hourly_weather_card, parent, false);
                vh = new HourlyWeatherCardViewHolder(view);
                break;
            case DAILY:
                view = inflater.inflate(R.layout.daily_weather_card, parent, false);
                vh = new DailyWeatherCardViewHolder(view);
                break;
            case LOCAL_FORECAST:
                // Tablets get the emphasized card layout for the local forecast and phones get the
                // compact one.
                if (isTablet) {
                    view = inflater.inflate(R.layout.emphasized_card_layout, parent, false);
                    vh = new EmphasizedCardViewHolder(view);
                } else {
                    view = inflater.inflate(R.layout.compact_card_layout, parent, false);
                    vh = new CompactCardViewHolder(view);
                }
                break;
            case EXTRA_CONDITIONS:
                view = inflater.inflate(R.layout.current_weather_details_expanded, parent, false);
                vh = new ExtendedCurrentConditionViewHolder(view);
                break;
            default:
                break;
        }

        return vh;
    }

    /**
     * Builds the row order: the header first, then the local forecast only when the feed has a
     * weather story, then hourly, the ad when ads are on, daily, radar only when it is shown and
     * not disabled, and extra conditions last. For example, a feed with a story and all flags
     * favourable gives [0, 5, 3, 2, 4, 1, 6]. A feed without a story, with ads off and radar
     * disabled, gives [0, 3, 4, 6]. The feed must not be null.
     */
    public static List<Integer> weatherTypes(WeatherFeed weatherFeed, boolean showAds, boolean showRadar, boolean isDisabled) {
        List<Integer> types = new ArrayList<>();
        types.add(CURRENT_CONDITION_HEADER);

        if (weatherFeed.getWeatherStory() != null) {
            types.add(LOCAL_FORECAST);
        }

        types.add(HOURLY);
        if (showAds) {
            types.add(AD);
        }
        types.add(DAILY);

        if (!isDisabled && showRadar) {
            types.add(RADAR);
        }

        types.add(EXTRA_CONDITIONS);

        return types;
    }

    /**
     * Each lifecycle forward does nothing while the map view is null, meaning onCreate never ran
     * or failed before building it.
     */
    public void onStart() {
        if (this.mapView != null) {
            this.mapView.onStart();
        }
    }

    public void onResume() {
        if (this.mapView != null) {
            this.mapView.onResume();
        }
    }

    public void onPause() {
        if (this.mapView != null) {
            this.mapView.onPause();
        }
    }

    public void onStop() {
        if (this.mapView != null) {
            this.mapView.onStop();
        }
    }

    /**
     * Releases the ad view as well as the map, since the ad view is created here rather than by a
     * holder.
     */
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (this.mapView != null) {
            this.mapView.onDestroy();
        }
    }

    public void onLowMemory() {
        if (this.mapView != null) {
            this.mapView.onLowMemory();
        }
    }

    /**
     * The API key is set and initBeforeCreate is called before the map is constructed. Any
     * exception is printed and swallowed, so the map view may stay null, or may be set without a
     * default layer if the layer step throws.
     */
    public void onCreate(Bundle savedInstanceState) {
        try {
            WSIMapView.setApiKey(this.context, context.getString(R.string.twc_sdk_api_key));
            WSIMapView.initBeforeCreate(this.context);
            WSIMapOptions options = new WSIMapOptions();

            this.mapView = new WSIMapView(this.context, options);
            setDefaultRasterLayer();
            options.textureMode(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Picks the layer named "RadarSmooth" and shows its past frames, but only when no layer is
     * active yet and the map lists available layers. The loop keeps scanning after a match, so a
     * later layer with the same name would be applied again.
     */
    private void setDefaultRasterLayer() {

        Context context = this.mapView.getContext();
        WSIMap wsiMap = this.mapView.getWSIMap();

        if (wsiMap.getActiveRasterLayer() == null && wsiMap.getAvailableRasterLayers() != null) {
            for (WSIMapRasterLayer rasterLayer: wsiMap.getAvailableRasterLayers()) {
                if (rasterLayer.getName().equals("RadarSmooth")) {
                    LayerUtil.setActiveRasterLayer(context, mapView, rasterLayer);
                    wsiMap.setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode.PAST);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions map directly into the stored type list, so position must be below
        // getItemCount.
        return weatherItems.get(position);
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (!(holder instanceof WSIMapViewHolder)) {
           if (holder instanceof AdCardViewHolder) {
                ((AdCardViewHolder) holder).cleanup();
            }
        }
    }

    /**
     * Returns true only when the provider's call letters equal key ignoring case and its local
     * forecast did not report an error. It returns false when the provider or its details are
     * null. The call letters and local forecast must be non-null once details exist.
     */
    private static final boolean hasProvider(WeatherFeed weatherFeed, String key) {

        Provider provider = weatherFeed.getProvider();
        if (provider == null) { return false; }
        if (provider.getDetails() == null) { return false; }

        return ((provider.getDetails().getCallLetters().equalsIgnoreCase(key)) && ((!provider.getLocalProviderForecast().didError())));
    }
}
