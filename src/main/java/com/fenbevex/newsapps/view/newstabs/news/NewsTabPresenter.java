/*
 * Hooks a subclass fills in to react when the ratings card is closed or load more is pressed.
 */
package com.fenbevex.newsapps.view.newstabs.news;

import com.fenbevex.newsapps.model.news.NewsFeed;

import java.util.List;

public abstract class NewsTabPresenter {

    public abstract void closedRatingsCard(List<NewsFeed> feeds);

    public abstract void loadMorePressed(List<NewsFeed> feeds);

}
