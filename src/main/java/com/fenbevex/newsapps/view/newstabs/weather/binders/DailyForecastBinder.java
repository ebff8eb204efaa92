/*
 * Binds the daily-forecast card by building a new adapter over the feed's daily entries on every
 * bind. The adapter goes into the card's nested RecyclerView, which is laid out as a horizontal,
 * left-to-right list.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.weather.DailyForecast;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.weather.DailyWeatherRecyclerAdapter;
import com.fenbevex.newsapps.view.newstabs.weather.cards.DailyWeatherCardViewHolder;

import java.util.List;

public class DailyForecastBinder extends MappedBinderAdapter.GenericBinder<DailyWeatherCardViewHolder, WeatherFeed>{

    @Override
    protected void bindForFeedAtPosition(DailyWeatherCardViewHolder dailyWeatherViewHolder, WeatherFeed item, int position) {
        /**
         * an empty item does not get printed
         */
        if(item.getResults() == null) {
            return;
        }
        List<DailyForecast> dailyForecast = item.getDailyForecast();
        // A new adapter per bind makes a recycled holder show this feed's days. setAdapter drops
        // the previous adapter.
        DailyWeatherRecyclerAdapter adapter = new DailyWeatherRecyclerAdapter(dailyForecast);
        Context c = dailyWeatherViewHolder.itemView.getContext();
        RecyclerView weatherRV = dailyWeatherViewHolder.dailyWeatherRecyclerView;
        // The list is horizontal and not reversed, so the entries appear left to right in list
        // order.
        weatherRV.setLayoutManager(new LinearLayoutManager(c,LinearLayoutManager.HORIZONTAL,false));
        // Shifts the child views attached at this moment by 10 pixels. This runs before the new
        // adapter is set.
        weatherRV.offsetChildrenHorizontal(10);
        weatherRV.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
