/*
 * Binds a list of daily forecasts into rows of the day_weather_view layout. Each row shows a
 * three-letter day, the chance of precipitation as a percent, a condition icon loaded from a URL,
 * and low and high temperatures with a degree sign. The view holder looks up its views once at
 * creation, so binding only sets text and images.
 */
package com.fenbevex.newsapps.view.newstabs.weather;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.weather.DailyForecast;

import java.util.List;

/**
 * A RecyclerView adapter for {@link DailyForecast}
 */
public class DailyWeatherRecyclerAdapter extends RecyclerView.Adapter<DailyWeatherRecyclerAdapter.DailyWeatherViewHolder> {

    /**
     * The caller's list itself, read on every bind and every count, so edits to it change what
     * later binds show.
     */
    public List<DailyForecast> dailyWeather;

    public static class DailyWeatherViewHolder extends RecyclerView.ViewHolder {
        public TextView dayTextView;
        public TextView chanceOfPrecipitationTextView;
        public ImageView conditionImage;
        public TextView highTempTextView;
        public TextView lowTempTextView;

        public DailyWeatherViewHolder(View itemView) {
            super(itemView);

            chanceOfPrecipitationTextView = (TextView)itemView.findViewById(R.id.day_chance_precip);
            highTempTextView = (TextView)itemView.findViewById(R.id.day_high_txt);
            lowTempTextView = (TextView)itemView.findViewById(R.id.day_low_txt);
            conditionImage = (ImageView)itemView.findViewById(R.id.day_condition_image);
            dayTextView = (TextView)itemView.findViewById(R.id.day_txt);
        }
    }

    public DailyWeatherRecyclerAdapter(List dailyWeather) {
        super();
        this.dailyWeather = dailyWeather;
        // Item ids equal positions (see getItemId), so a row's id follows its index rather than
        // its forecast.
        setHasStableIds(true);
    }

    @Override
    public DailyWeatherRecyclerAdapter.DailyWeatherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.day_weather_view, parent, false);

        DailyWeatherViewHolder vh = new DailyWeatherViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(DailyWeatherRecyclerAdapter.DailyWeatherViewHolder holder, int position) {
        DailyForecast forecast = dailyWeather.get(position);
        String text = forecast.getDayOfWeek();
        // A day name shorter than three characters throws StringIndexOutOfBoundsException;
        // "Monday" gives "Mon".
        String threeLetterDay = text.substring(0, 3); // first three letters of the day name
        holder.dayTextView.setText(threeLetterDay);

        String precipText = forecast.getPop() + "%";
        holder.chanceOfPrecipitationTextView.setText(precipText);

        String imageUrl = forecast.getIcon();
        // Glide.with(view) ties the load to that view's lifecycle, and loading into a recycled
        // holder's image replaces its previous request.
        Glide.with(holder.conditionImage).load(imageUrl).into(holder.conditionImage);

        String lowTempTxt = forecast.getLow() + "\u00B0";
        holder.lowTempTextView.setText(lowTempTxt);

        String highTempTxt = forecast.getHigh() + "\u00B0";
        holder.highTempTextView.setText(highTempTxt);
    }


    @Override
    public int getItemCount() {
        return dailyWeather.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
