/*
 * Declares the single hook each video tab presenter provides: load-more presses.
 */
package com.fenbevex.newsapps.view.newstabs.video;

import com.fenbevex.newsapps.model.news.NewsFeed;

import java.util.List;

public abstract class VideoTabPresenter {
    public abstract void loadMorePressed(List<NewsFeed> loadMoreItems);
}
