/*
 * Fills the extended-conditions card from the feed's current conditions and its first daily entry.
 * It shows the observation time, dew point, humidity, visibility, pressure, wind speed and
 * direction, and sunrise and sunset. Labels are fixed text, and each value gets a fixed unit
 * suffix without any conversion. Without results or current conditions, the holder is left as it
 * was.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

import com.fenbevex.newsapps.model.weather.CurrentConditions;
import com.fenbevex.newsapps.model.weather.DailyForecast;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.weather.cards.ExtendedCurrentConditionViewHolder;

import java.util.List;

public class ExtendedConditionsBinder extends MappedBinderAdapter.GenericBinder<ExtendedCurrentConditionViewHolder,WeatherFeed> {
    @Override
    protected void bindForFeedAtPosition(ExtendedCurrentConditionViewHolder extendedCardViewHolder, WeatherFeed item, int position) {
        if(item.getResults() == null) {
            return;
        }
        CurrentConditions currentConditions = item.getCurrentConditions();
        if(currentConditions == null) {
            return;
        }
        // Drops the last three characters of the time, so "10:45:00" shows as "10:45". A string
        // shorter than three characters is kept whole, and null becomes an empty string.
        String time = currentConditions.getTime();
        if(time == null) {
            time = "";
        } else if(time.length() >= 3) {
            time = time.substring(0,time.length() - 3);
        }
        String observedAtText = "Observed at: " + time;
        extendedCardViewHolder.observedAtTextView.setText(observedAtText);
        extendedCardViewHolder.dewpointLabel.setText("Dew point");
        extendedCardViewHolder.humidityLabel.setText("Humidity");
        extendedCardViewHolder.visibilityLabel.setText("Visibility");
        extendedCardViewHolder.dewpointValue.setText(currentConditions.getDewp() + "°");
        extendedCardViewHolder.humidityValue.setText(currentConditions.getHumidity() + "%");
        extendedCardViewHolder.visibilityValue.setText(currentConditions.getVisibility() + " mi");
        extendedCardViewHolder.pressureValue.setText(currentConditions.getPressure() + " in");
        extendedCardViewHolder.windSpeedValue.setText(currentConditions.getWindSpeed() + " mph");
        extendedCardViewHolder.windDirectionValue.setText(currentConditions.getWindDir());
        extendedCardViewHolder.windDirectionLabel.setText("Wind Direction");
        extendedCardViewHolder.windSpeedLabel.setText("Wind Speed");
        extendedCardViewHolder.pressureLabel.setText("Pressure");
        List<DailyForecast> dailyForecast = item.getDailyForecast();
        // The first daily entry is treated as today. If the list is empty, the sunrise and sunset
        // labels are still set, but their values keep whatever the holder showed before.
        DailyForecast currentDay = dailyForecast.size() > 0 ? dailyForecast.get(0) : null;
        extendedCardViewHolder.sunsetLabel.setText("Sunset");
        extendedCardViewHolder.sunriseLabel.setText("Sunrise");
        if(currentDay != null) {
            extendedCardViewHolder.sunsetValue.setText(currentDay.getSunset());
            extendedCardViewHolder.sunriseValue.setText(currentDay.getSunrise());
        }
    }
}
