/*
 * Shows a daily weather card: placeholder text while loading, then current conditions and a
 * horizontal strip of daily forecasts. The constructor sets the loading and section labels. bind
 * hides the loading view and fills whichever parts of the feed are present.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.weather.CurrentConditions;
import com.fenbevex.newsapps.model.weather.DailyForecast;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.view.newstabs.weather.DailyWeatherRecyclerAdapter;

import java.util.List;

public class DailyWeatherViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are package-private so the generated binding in this package can assign them
     * directly.
     */
    @BindView(R.id.loading_view) View loadingView;
    @BindView(R.id.progress_text) TextView progressTextView;
    @BindView(R.id.header_text) TextView headerTextView;
    @BindView(R.id.conditions_txt) TextView conditionsTextView;
    @BindView(R.id.bottom_header) TextView bottomHeaderTextView;
    @BindView(R.id.weather_recycler) RecyclerView weatherRecycler;
    @BindView(R.id.condition_image) ImageView conditionImage;

    public DailyWeatherViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        progressTextView.setText("Loading daily weather...");
        bottomHeaderTextView.setText("Daily Forecast");
    }

    public void bind(WeatherLocation location, WeatherFeed weatherFeed) {
        // With no feed, the card keeps its loading text visible.
        if (weatherFeed == null) return;
        loadingView.setVisibility(View.GONE);
        Context context = loadingView.getContext();
        CurrentConditions currentConditions = weatherFeed.getCurrentConditions();

        if (currentConditions != null) {
            // Example: an apparent temperature of 72 and a location named Paris give "72° in
            // Paris"; location must be non-null here.
            String temperature = currentConditions.getApparentTemp() + "\u00B0 in " + location.getDisplayName();
            headerTextView.setText(temperature);
            String wx = currentConditions.getWx();
            conditionsTextView.setText(wx);
            // Glide.with(view) ties the image request to the view's lifecycle.
            Glide.with(conditionImage).load(currentConditions.getIcon()).into(conditionImage);
        }

        // When part of the feed is null, that part is left unchanged, so a reused holder can still
        // show data from its previous bind.
        List<DailyForecast> dailyForecastList = weatherFeed.getDailyForecast();
        if (dailyForecastList != null) {
            // A new adapter and layout manager are created on every bind.
            DailyWeatherRecyclerAdapter dailyWeatherRecyclerAdapter = new DailyWeatherRecyclerAdapter(dailyForecastList);
            weatherRecycler.setAdapter(dailyWeatherRecyclerAdapter);
            weatherRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            dailyWeatherRecyclerAdapter.notifyDataSetChanged();
        }
    }
}
