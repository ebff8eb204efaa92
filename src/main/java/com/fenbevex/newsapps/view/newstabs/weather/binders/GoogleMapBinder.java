/*
 * Binds the map card by attaching one click listener to the whole card view; the feed itself is
 * not read. Each card click is forwarded to the OnClick callback registered with setOnClick.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

import android.view.View;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.weather.cards.GoogleMapViewHolder;

public class GoogleMapBinder extends MappedBinderAdapter.GenericBinder<GoogleMapViewHolder, WeatherFeed> {

    private OnClick onClickListener;
    private OnMapReadyCallback mapReadyCallback;

    /**
     * Reads onClickListener on each click, so the callback can be set or replaced after binding.
     * While it is null, clicks are ignored.
     */
    private final View.OnClickListener cardOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(onClickListener != null) {
                onClickListener.clickedCard(view);
            }
        }
    };

    public GoogleMapBinder() {

    }

    public void setMapReadyCallback(OnMapReadyCallback mapReadyCallback) {
        this.mapReadyCallback = mapReadyCallback;
    }

    public void setOnClick(OnClick onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void bindForFeedAtPosition(GoogleMapViewHolder googleMapViewHolder, WeatherFeed item, int position) {
        googleMapViewHolder.itemView.setOnClickListener(cardOnClick);
    }

    /**
     * Receives the card's root view that was clicked.
     */
    public interface OnClick {
        void clickedCard(View view);
    }
}
