/*
 * Base holder for weather cards. It keeps cardView when the item is a CardView and sets view to
 * the part subclasses search: the CardView's first child, or else the item itself.
 */
package com.fenbevex.newsapps.view.newstabs.weather.cards;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class WeatherCardViewHolder extends RecyclerView.ViewHolder
{

    public CardView cardView;
    public View view;

    public WeatherCardViewHolder(View itemView) {
        super(itemView);

        if (itemView instanceof CardView )
        {
            cardView    = (CardView) itemView;
            // getChildAt(0) returns null for a CardView with no children, which would leave view
            // null for subclasses.
            view        = cardView.getChildAt(0);
        }
        else
        {
            view = itemView;
        }
    }
}
