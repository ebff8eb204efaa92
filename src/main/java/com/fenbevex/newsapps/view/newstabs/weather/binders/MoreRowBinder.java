/*
 * Binds one row of a settings-style list from the NewsFeed item at the bound position. It sets the
 * row's title text and loads the item's image with Glide, scaled with fitCenter. When a shared
 * listener has been set, the item is stored as the tag of both the image and the row, and the
 * listener is attached to both. That listener can then recover the clicked item with getTag.
 */
package com.fenbevex.newsapps.view.newstabs.weather.binders;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.base.MappedBinderAdapter;
import com.fenbevex.newsapps.view.newstabs.cards.SettingsRowViewHolder;

public class MoreRowBinder extends MappedBinderAdapter.GenericBinder<SettingsRowViewHolder, NewsFeed> {

    private View.OnClickListener settingsOnClick;

    public void setSettingsOnClick(View.OnClickListener settingsOnClick) {
        this.settingsOnClick = settingsOnClick;
    }

    @Override
    protected void bindForFeedAtPosition(SettingsRowViewHolder settingsRowViewHolder, NewsFeed item, int position) {
        // The bound position indexes the feed's item list directly, so it must fall inside that
        // list.
        NewsItem newsItem = item.getNewsItems().get(position);

        settingsRowViewHolder.settingsText.setText(newsItem.getTitle());

        // While no listener is set, neither tags nor click listeners are touched on this holder.
        if(settingsOnClick != null) {
            settingsRowViewHolder.imageView.setTag(newsItem);
            settingsRowViewHolder.itemView.setTag(newsItem);

            settingsRowViewHolder.imageView.setOnClickListener(settingsOnClick);
            settingsRowViewHolder.itemView.setOnClickListener(settingsOnClick);
        }

        String imageUrl = newsItem.getImageUrl();
        // The request is tied to the image view. Starting a new load into the same view replaces
        // any earlier request for it, so a recycled row does not show a stale image.
        Glide.with(settingsRowViewHolder.imageView)
                .load(imageUrl)
                .apply(new RequestOptions().fitCenter())
                .into(settingsRowViewHolder.imageView);
    }
}
