/*
 * Builds the table that maps each weather card view holder class to the binder that fills it, and
 * sends clicks from those binders to one replaceable Callback. The constructor creates the shared
 * EventListener before filling the table, because the binders receive that listener while the
 * table is filled. Card, media, share and location-button clicks go from a binder to EventListener
 * and then to getCallback(). Map card clicks take an anonymous listener to the same place, and an
 * empty SimpleCallback takes all of them while no callback is set. The setters push ad, refresh
 * and location state into the binders kept in fields, and destroy detaches listeners and empties
 * the table.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.binders.AdCardBinder;
import com.fenbevex.newsapps.view.newstabs.cards.AdCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.CompactCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.cards.EmphasizedCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.CurrentConditionsViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.DailyWeatherCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.ExtendedCurrentConditionViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.HourlyWeatherCardViewHolder;
import com.fenbevex.newsapps.view.newstabs.weather.cards.WSIMapViewHolder;
import com.wsi.mapsdk.utils.WLatLng;

import java.util.HashMap;
import java.util.Map;

public class WeatherBinders
{
    private CurrentConditionsBinder currentConditionsBinder;
    private WSIMapBinder mapBinder;
    private AdCardBinder adCardBinder;
    private LocalForecastStoryBinder localForecastBinder;
    private Callback callback;
    private EventListener eventListener;
    /**
     * getCallback returns this when callback is null, so the forwarding code never has to check
     * for null.
     */
    private final Callback EMPTY = new SimpleCallback();
    /**
     * Keyed by view holder class. CompactCardViewHolder and EmphasizedCardViewHolder both map to
     * the same LocalForecastStoryBinder instance, and a second put under a key replaces the
     * earlier binder.
     */
    private Map<Class<? extends RecyclerView.ViewHolder>, MappedBinderAdapter.Binder<?>> binderMap  = new HashMap<>();

    /**
     * eventListener must already be assigned, since this method hands that reference to the
     * current conditions and local forecast binders.
     */
    private void fillBinderMap()
    {
        currentConditionsBinder = new CurrentConditionsBinder();
        currentConditionsBinder.setLocationIconOnClick(eventListener);
        binderMap.put(CurrentConditionsViewHolder.class, currentConditionsBinder);

        mapBinder = new WSIMapBinder();
        // The listener looks up the callback at click time rather than capturing it, so a callback
        // set after construction still receives map card clicks.
        mapBinder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCallback().mapCardClicked(view);
            }
        });

        binderMap.put(WSIMapViewHolder.class, mapBinder);

        localForecastBinder = new LocalForecastStoryBinder();
        localForecastBinder.setCardOnClick(eventListener);
        localForecastBinder.setMediaOnClick(eventListener);
        localForecastBinder.setShareOnClick(eventListener);

        binderMap.put(CompactCardViewHolder.class, localForecastBinder);
        binderMap.put(EmphasizedCardViewHolder.class, localForecastBinder);

        adCardBinder = new AdCardBinder();
        binderMap.put(AdCardViewHolder.class, adCardBinder);

        binderMap.put(ExtendedCurrentConditionViewHolder.class, new ExtendedConditionsBinder());
        binderMap.put(HourlyWeatherCardViewHolder.class, new HourlyForecastBinder());
        binderMap.put(DailyWeatherCardViewHolder.class, new DailyForecastBinder());
    }

    /**
     * Can be called at any point, because every forwarding path reads the field through
     * getCallback when a click arrives; passing null brings back the empty fallback.
     */
    public void setCallback(WeatherBinders.Callback callback)
    {
        this.callback = callback;
    }

    public WeatherBinders() {

        eventListener = new EventListener();

        fillBinderMap();
    }

    protected Callback getCallback()
    {
        return callback != null? callback : EMPTY;
    }

    public Map<Class<? extends RecyclerView.ViewHolder>, MappedBinderAdapter.Binder<?>> getBinderMap() {
        return binderMap;
    }

    public void setShouldShowAd(boolean shouldShowAd)
    {
        adCardBinder.setShouldLoad(shouldShowAd);
    }

    public void setRefreshing(boolean refreshing)
    {
        currentConditionsBinder.setRefreshing(refreshing);
    }

    /**
     * The current conditions card and the map card get the same location, so both show the same
     * place.
     */
    public void setDisplayLocation(WeatherLocation displayLocation)
    {
        currentConditionsBinder.setLocation(displayLocation);
        mapBinder.setWeatherLocation(displayLocation);
    }

    /**
     * Call once, as the last call. Afterwards localForecastBinder and mapBinder are null, so a
     * second destroy or a later setDisplayLocation would throw NullPointerException. Binders
     * already taken from getBinderMap are not affected by the clear.
     */
    public void destroy()
    {
        currentConditionsBinder.setLocationIconOnClick(null);

        localForecastBinder.setCardOnClick(null);
        localForecastBinder.setMediaOnClick(null);
        localForecastBinder.setShareOnClick(null);
        localForecastBinder = null;

        mapBinder.setOnWSIMapReady(null);
        mapBinder.setOnClickListener(null);
        mapBinder.setOnMapClickListener(null);
        // Runs after the map binder's listeners are set to null, so its own teardown does not fire
        // them.
        mapBinder.destroy();
        mapBinder = null;

        binderMap.clear();
    }

    /**
     * Gives an empty body for every Callback method and serves as EMPTY. Being an inner class,
     * each instance needs an enclosing WeatherBinders.
     */
    public class SimpleCallback implements Callback {

        @Override
        public void cardAtPositionClicked(View view, int position) {

        }

        @Override
        public void shareAtPositionClicked(View view, int position) {

        }

        @Override
        public void mediaAtPositionClicked(View view, int position) {

        }

        @Override
        public void locationIconOnClick(View view) {

        }

        @Override
        public void mapClicked(WLatLng latLng) {

        }

        @Override
        public void mapCardClicked(View view) {

        }

    }

    /**
     * Events are reported with the clicked view and, for list items, the adapter position the
     * binder passed along.
     */
    public interface Callback
    {
        void cardAtPositionClicked(View view, int position);

        void shareAtPositionClicked(View view, int position);

        void mediaAtPositionClicked(View view, int position);

        void locationIconOnClick(View view);

        void mapClicked(WLatLng latLng);

        void mapCardClicked(View view);
    }

    /**
     * One instance serves as the card, media and share listener for the local forecast binder and
     * as the location-icon click listener. Each method forwards to the current callback, mapping
     * cardForItem… and shareForItem… to the callback's shorter names.
     */
    private class EventListener
            implements LocalForecastStoryBinder.CardOnClick, LocalForecastStoryBinder.MediaOnClick, LocalForecastStoryBinder.ShareOnClick, View.OnClickListener
    {

        @Override
        public void cardForItemAtPositionClicked(View view, int position) {
            getCallback().cardAtPositionClicked(view, position);
        }

        @Override
        public void mediaAtPositionClicked(View view, int position) {
            getCallback().mediaAtPositionClicked(view, position);
        }

        @Override
        public void shareForItemAtPositionClicked(View view, int position) {
            getCallback().shareAtPositionClicked(view, position);
        }

        @Override
        public void onClick(View view) {
            // Only clicks from a Button become locationIconOnClick, and
            // CurrentConditionsViewHolder's location control is a Button; a click from any other
            // view type is dropped.
            if (view instanceof Button)
            {
                getCallback().locationIconOnClick(view);
            }
        }
    }
}
