/*
 * Finds the current conditions card's views once, in the constructor, and exposes them as public
 * fields for a binder to fill. The fields hold the current, feels-like, high and low temperatures,
 * the city and state, condition text, location button, background image and spinner. Each lookup
 * runs on itemView; an id missing from the layout leaves its field null.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenbevex.newsapps.R;

public class CurrentConditionsViewHolder extends WeatherCardViewHolder
{
    public TextView currentTempTextView;
    public TextView feelsLikeTextView;
    public TextView highTempTextView;
    public TextView lowTempTextView;
    public TextView cityStateTextView;
    public TextView textConditionsTextView;
    public Button currentLocationButton;
    public ImageView backgroundImage;
    public ProgressBar spinner;

    public CurrentConditionsViewHolder(View itemView)
    {
        super(itemView);

        currentTempTextView = itemView.findViewById(R.id.txt_temp);
        feelsLikeTextView   = itemView.findViewById(R.id.txt_feels_like);
        highTempTextView    = itemView.findViewById(R.id.txt_high_temp);
        lowTempTextView     = itemView.findViewById(R.id.txt_low_temp);
        cityStateTextView   = itemView.findViewById(R.id.txt_city_state);
        textConditionsTextView = itemView.findViewById(R.id.txt_conditions);

        // Typed as Button, which matters because WeatherBinders' EventListener forwards only
        // clicks whose view is a Button.
        currentLocationButton = itemView.findViewById(R.id.current_location_icon);

        backgroundImage     = itemView.findViewById(R.id.background_image);
        spinner             = itemView.findViewById(R.id.spinner);

    }

}
