/*
 * Finds the hourly forecast card's list and title, and gives the list a horizontal layout manager
 * so a binder only needs to attach an adapter.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;

public class HourlyWeatherCardViewHolder extends WeatherCardViewHolder
{
    public RecyclerView hourlyWeatherRecyclerView;
    public TextView hourlyWeatherTitleTextView;

    public HourlyWeatherCardViewHolder(View itemView) {
        super(itemView);

        // The list is found through itemView, while the title below is found through view, the
        // CardView's first child when the item is a CardView.
        hourlyWeatherRecyclerView   = itemView.findViewById(R.id.hour_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        hourlyWeatherRecyclerView.setLayoutManager(layoutManager);

        hourlyWeatherTitleTextView      = view.findViewById(R.id.hourly_card_title);
    }
}
