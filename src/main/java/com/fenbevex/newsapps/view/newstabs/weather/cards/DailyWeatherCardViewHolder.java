/*
 * Finds the daily forecast card's title and inner list and gives the list a horizontal layout
 * manager, so a binder only needs to attach an adapter.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;

public class DailyWeatherCardViewHolder extends WeatherCardViewHolder
{
    public RecyclerView dailyWeatherRecyclerView;
    public TextView dailyWeatherTitleTextView;

    public DailyWeatherCardViewHolder(View itemView)
    {
        super(itemView);

        // Searches view, which is the CardView's first child when itemView is a CardView, so the
        // id must sit inside that child.
        dailyWeatherRecyclerView = view.findViewById(R.id.day_recycler_view);
        // Horizontal and not reversed, so the first day appears at the left.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        dailyWeatherRecyclerView.setLayoutManager(layoutManager);

        dailyWeatherTitleTextView = (TextView) view.findViewById(R.id.daily_card_title);

    }

}
