/*
 * Fills the current-conditions card of a weather feed with the location name, today's low and
 * high, the conditions text and the current temperature, plus a cool or warm background chosen
 * from that temperature. The host must call setLocation before binding, and can also set the
 * button's visibility and click listener. Binding also reads the usingCurrentLocation flag from
 * the NewsLocationRepository singleton to choose the button label and whether the spinner shows.
 * The button always gets the same inner listener, which looks up the host's listener at click
 * time, so setting a new listener after binding takes effect without a rebind.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.data.repository.weather.NewsLocationRepository;
import com.fenbevex.newsapps.model.weather.CurrentConditions;
import com.fenbevex.newsapps.model.weather.DailyForecast;
import com.fenbevex.newsapps.model.weather.HourlyForecast;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.weather.cards.CurrentConditionsViewHolder;

import java.util.List;

public class CurrentConditionsBinder extends MappedBinderAdapter.GenericBinder<CurrentConditionsViewHolder,WeatherFeed> {

    /**
     * The label is chosen from the repository flag: ON_TEXT when the current location is already
     * in use, so the button offers to turn it off, and OFF_TEXT otherwise.
     */
    public static final String ON_TEXT = "Turn off current location";
    public static final String OFF_TEXT = "Turn on current location";

    /**
     * Temperatures at or below this value pick the cool background. A value of "76" gives cool and
     * "77" gives warm. A temperature that cannot be parsed counts as 0, so it also gives cool.
     */
    private final int COOL_TEMP = 76;
    private WeatherLocation location;

    private boolean showLocationIcon = true;
    private View.OnClickListener locationIconOnClick;

    private boolean refreshing = false;

    /**
     * The host's listener is read on each click, not at bind time. While it is null, clicks on the
     * button do nothing.
     */
    private final View.OnClickListener innerIconOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (locationIconOnClick != null) {
                locationIconOnClick.onClick(view);
            }
        }
    };

    /**
     * Sets white text and picks ON_TEXT or OFF_TEXT from the repository flag each time it is
     * called, so the label follows the flag as of the latest bind.
     */
    private void updateLocationIconDrawable(Context context, CurrentConditionsViewHolder holder) {

        boolean usingCurrentLocation = NewsLocationRepository.get().usingCurrentLocation();
        int color = Color.WHITE;
        String text = usingCurrentLocation ? ON_TEXT : OFF_TEXT;

        holder.currentLocationButton.setTextColor(color);
        holder.currentLocationButton.setText(text);
    }

    public WeatherLocation getLocation() {
        return location;
    }

    public void setShowLocationIcon(boolean showLocationIcon) {
        this.showLocationIcon = showLocationIcon;
    }

    public void setLocationIconOnClick(View.OnClickListener locationIconOnClick) {
        this.locationIconOnClick = locationIconOnClick;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * Bind returns early without touching any view while this is null, so it must be set before
     * the card is bound.
     */
    public void setLocation(WeatherLocation location) {
        this.location = location;
    }

    @Override
    protected void bindForFeedAtPosition(CurrentConditionsViewHolder currentConditionsViewHolder, WeatherFeed item, int position) {
        // With no results, the holder is left as it was, so a recycled holder keeps the values
        // from its previous bind.
        if(item.getResults() == null) {
            return;
        }
        CurrentConditions currentConditions = item.getCurrentConditions();
        List<HourlyForecast> hourlyForecast = item.getHourlyForecast();
        List<DailyForecast> dailyForecast = item.getDailyForecast();
        // The first hourly entry is only checked for presence. The first daily entry is read for
        // today's low and high.
        HourlyForecast hour = hourlyForecast.size() > 0 ? hourlyForecast.get(0) : null;
        /**
         * daily forecast should always return today's forecast
         */
        DailyForecast currentDay = (dailyForecast.size() > 0) ? dailyForecast.get(0) : null;
        // The card is filled only when current conditions, at least one hourly entry and at least
        // one daily entry are all present.
        if (currentConditions == null || hour == null || currentDay == null) {
            return;
        }
        WeatherLocation location = getLocation();
        if (location == null) {
            return;
        }
        String cityState = location.getDisplayName();

        // A display name of "Springfield" becomes "in Springfield".
        String cityStateText = "in " + cityState;
        currentConditionsViewHolder.cityStateTextView.setText(cityStateText);
        currentConditionsViewHolder.lowTempTextView.setText(currentDay.getLow() + "°");
        currentConditionsViewHolder.highTempTextView.setText(currentDay.getHigh() + "°");
        currentConditionsViewHolder.textConditionsTextView.setText(currentConditions.getWx());
        String currentTempString = currentConditions.getTemp();
        currentConditionsViewHolder.currentTempTextView.setText(currentTempString + "°");

        // Stays 0 when the string is null or empty, or when it is not a plain integer, such as
        // "72.5". In the last case the parse exception is swallowed, and 0 then selects the cool
        // background.
        int currentTemp = 0;
        try {
            if (!TextUtils.isEmpty(currentTempString)) {
                currentTemp = Integer.parseInt(currentTempString);
            }
        } catch (Exception e) {
        }
        int imageResourceId = currentTemp <= COOL_TEMP ? R.drawable.cool : R.drawable.warm;
        currentConditionsViewHolder.backgroundImage.setImageResource(imageResourceId);
        // GONE removes the button from the layout, not just from sight.
        int vis = showLocationIcon ? View.VISIBLE : View.GONE;
        currentConditionsViewHolder.currentLocationButton.setVisibility(vis);
        /**
         * we only want to show the spinner when we are loading the current location
         */
        updateLocationIconDrawable(currentConditionsViewHolder.itemView.getContext(), currentConditionsViewHolder);
        // The spinner shows only while the repository says the current location is in use but the
        // bound location does not yet report itself as current.
        boolean spinnerVisibility = false;
        boolean usingCurrentLocation = NewsLocationRepository.get().usingCurrentLocation();
        if (usingCurrentLocation && usingCurrentLocation && !this.location.isCurrent()) {
            spinnerVisibility = true;
        }
        // Any running animation is cleared before the visibility changes. INVISIBLE keeps the
        // spinner's space in the layout, so the layout does not shift when it appears.
        currentConditionsViewHolder.spinner.clearAnimation();
        currentConditionsViewHolder.spinner.setVisibility(spinnerVisibility ? View.VISIBLE : View.INVISIBLE);
        currentConditionsViewHolder.currentLocationButton.setOnClickListener(innerIconOnClick);

    }
}
