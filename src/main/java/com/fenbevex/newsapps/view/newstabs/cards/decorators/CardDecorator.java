/*
 * Contract for one decoration step: given a holder, the feed and an item index, an implementation
 * updates that holder's views.
 */
package com.fenbevex.newsapps.view.newstabs.cards.decorators;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.model.news.NewsFeed;

public interface CardDecorator<T extends RecyclerView.ViewHolder> {
    void decorateCardForItemAtIndex(T holder, NewsFeed feed, int atIndex);
}
