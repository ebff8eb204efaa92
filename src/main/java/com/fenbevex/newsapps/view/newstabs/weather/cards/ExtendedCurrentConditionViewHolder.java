/*
 * Finds the extended conditions card's views: the observation time plus a label and value pair for
 * each of eight detail rows. These cover humidity, dew point, visibility, pressure, sunrise,
 * sunset, wind speed and wind direction. All rows share the same child ids, so each pair is looked
 * up inside its own row view. The fields are public for a binder to fill.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import android.view.View;
import android.widget.TextView;

import com.fenbevex.newsapps.R;

public class ExtendedCurrentConditionViewHolder extends WeatherCardViewHolder
{

    public TextView observedAtTextView;

    public TextView humidityLabel;
    public TextView humidityValue;

    public TextView dewpointLabel;
    public TextView dewpointValue;

    public TextView visibilityLabel;
    public TextView visibilityValue;

    public TextView pressureLabel;
    public TextView pressureValue;

    public TextView sunriseLabel;
    public TextView sunriseValue;

    public TextView sunsetLabel;
    public TextView sunsetValue;

    public TextView windSpeedLabel;
    public TextView windSpeedValue;

    public TextView windDirectionLabel;
    public TextView windDirectionValue;

    public ExtendedCurrentConditionViewHolder(View itemView)
    {
        super(itemView);

        observedAtTextView = itemView.findViewById(R.id.txt_observed_at_time);

        // The layout must contain all eight rows. If a row is missing, its variable is null and
        // the findViewById call made on it throws during construction.
        View visibilityRow = itemView.findViewById(R.id.visibility_row);
        View humidityRow = itemView.findViewById(R.id.humidity_row);
        View dewpointRow = itemView.findViewById(R.id.dewpoint_row);
        View pressureRow = itemView.findViewById(R.id.pressure_row);

        // Every row uses the same ids txt_weather_detail and txt_weather_value. A search of
        // itemView would return the same first match each time, so the lookup is scoped to this
        // row.
        humidityLabel = humidityRow.findViewById(R.id.txt_weather_detail);
        humidityValue = humidityRow.findViewById(R.id.txt_weather_value);

        dewpointLabel = dewpointRow.findViewById(R.id.txt_weather_detail);
        dewpointValue = dewpointRow.findViewById(R.id.txt_weather_value);

        visibilityLabel = visibilityRow.findViewById(R.id.txt_weather_detail);
        visibilityValue = visibilityRow.findViewById(R.id.txt_weather_value);

        pressureLabel = pressureRow.findViewById(R.id.txt_weather_detail);
        pressureValue = pressureRow.findViewById(R.id.txt_weather_value);

        View sunriseRow = itemView.findViewById(R.id.sunrise_row);
        View sunsetRow = itemView.findViewById(R.id.sunset_row);
        View windSpeedRow = itemView.findViewById(R.id.wind_speed_row);
        View windDirectionRow = itemView.findViewById(R.id.wind_direction_row);

        sunriseLabel = sunriseRow.findViewById(R.id.txt_weather_detail);
        sunriseValue = sunriseRow.findViewById(R.id.txt_weather_value);

        sunsetLabel = sunsetRow.findViewById(R.id.txt_weather_detail);
        sunsetValue = sunsetRow.findViewById(R.id.txt_weather_value);

        windSpeedLabel = windSpeedRow.findViewById(R.id.txt_weather_detail);
        windSpeedValue = windSpeedRow.findViewById(R.id.txt_weather_value);

        windDirectionLabel = windDirectionRow.findViewById(R.id.txt_weather_detail);
        windDirectionValue = windDirectionRow.findViewById(R.id.txt_weather_value);
    }
}
