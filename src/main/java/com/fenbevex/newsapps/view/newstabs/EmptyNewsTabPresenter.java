/*
 * A NewsTabPresenter whose ratings-card-closed and load-more callbacks ignore their feed lists and
 * do nothing.
 */
package com.fenbevex.newsapps.view.newstabs;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;

import java.util.List;

public class EmptyNewsTabPresenter extends NewsTabPresenter {
    @Override
    public void closedRatingsCard(List<NewsFeed> feeds) {

    }

    @Override
    public void loadMorePressed(List<NewsFeed> feeds) {

    }
}
