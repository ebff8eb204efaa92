/*
 * Video tab presenter whose load-more hook does nothing, so presses are ignored.
 */
package com.fenbevex.newsapps.view.newstabs.video;

import com.fenbevex.newsapps.model.news.NewsFeed;

import java.util.List;

public class EmptyVideoTabPresenter extends VideoTabPresenter {
    @Override
    public void loadMorePressed(List<NewsFeed> loadMoreItems) {

    }
}
