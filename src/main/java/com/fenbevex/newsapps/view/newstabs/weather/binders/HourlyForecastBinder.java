/*
 * Binds the hourly-forecast card by putting a new adapter over the feed's hourly entries into a
 * horizontal RecyclerView. The card's title is rewritten to name the day whenever the adapter
 * reports a day change through its callback.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.weather.HourlyForecast;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.weather.HourlyWeatherRecyclerAdapter;
import com.fenbevex.newsapps.view.newstabs.weather.cards.HourlyWeatherCardViewHolder;

import java.util.List;

public class HourlyForecastBinder extends MappedBinderAdapter.GenericBinder<HourlyWeatherCardViewHolder, WeatherFeed>{
    @Override
    protected void bindForFeedAtPosition(HourlyWeatherCardViewHolder hourlyForecastCardViewHolder, WeatherFeed item, int position) {
        /**
         * an empty item does not get printed
         */
        if(item.getResults() == null) {
            return;
        }
        List<HourlyForecast> hourlyForecast = item.getHourlyForecast();
        // The callback holds this holder, so it updates the title of the card it was bound to. For
        // a day of "Tuesday", the title becomes "Hourly forecast - Tuesday".
        HourlyWeatherRecyclerAdapter hourlyWeatherRecyclerAdapter = new HourlyWeatherRecyclerAdapter(hourlyForecast, new HourlyWeatherRecyclerAdapter.OnDayChangedListener() {
            @Override
            public void dayChangedTo(String day) {
                hourlyForecastCardViewHolder.hourlyWeatherTitleTextView.setText("Hourly forecast - " + day);
            }
        });
        RecyclerView hourlyWeatherRV = hourlyForecastCardViewHolder.hourlyWeatherRecyclerView;
        // The list is horizontal and not reversed, so hours appear left to right in list order.
        hourlyWeatherRV.setLayoutManager(new LinearLayoutManager(hourlyForecastCardViewHolder.itemView.getContext(),LinearLayoutManager.HORIZONTAL,false));
        // Shifts the child views attached at this moment by 10 pixels, before the new adapter
        // replaces the old one.
        hourlyWeatherRV.offsetChildrenHorizontal(10);
        hourlyWeatherRV.setAdapter(hourlyWeatherRecyclerAdapter);
        hourlyWeatherRecyclerAdapter.notifyDataSetChanged();
    }
}
