/*
 * Card holder that adds no views of its own beyond the base CardView handling.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import android.view.View;

public class GoogleMapViewHolder extends WeatherCardViewHolder
{
    public GoogleMapViewHolder(View itemView) {
        super(itemView);
    }
}
