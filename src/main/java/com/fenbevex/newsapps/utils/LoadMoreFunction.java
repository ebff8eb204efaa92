/*
 * Rx mapping step that appends a one-item feed holding a Load More card when all incoming feeds
 * together exceed threshold × multiplier items, then notifies a listener. The caller raises
 * multiplier after each load, and reset returns it to 1.
 */
package com.fenbevex.newsapps.utils;

import com.fenbevex.newsapps.model.news.CompositeNewsFeedCreator;
import com.fenbevex.newsapps.model.news.LoadMoreItem;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Defines "Load More" button (see {@link LoadMoreItem}) appearance.
 */
public class LoadMoreFunction implements Function<List<NewsFeed>, List<NewsFeed>> {

    private int threshold;
    private int multiplier;
    private OnLoadMoreShown onLoadMoreShown;

    public LoadMoreFunction(final int threshold) {
        this.threshold = threshold;
        multiplier = 1;
    }

    public void reset() {
        multiplier = 1;
    }

    public void increaseMultiplier() {
        multiplier++;
    }

    public void setOnLoadMoreShown(final OnLoadMoreShown onLoadMoreShown) {
        this.onLoadMoreShown = onLoadMoreShown;
    }

    @Override
    public List<NewsFeed> apply(final List<NewsFeed> results) throws Exception {
        final List<NewsFeed> items = new ArrayList<>(results);
        // Feeds are merged only to count their items and take the next-page token; the returned
        // list keeps the original feeds.
        final NewsFeed feed = CompositeNewsFeedCreator.Factory.createCompositeNewsFeed(results);
        final List<NewsItem> newsItems = feed.getNewsItems();
        final int size = newsItems != null ? newsItems.size() : 0;
        // With threshold 20, 21 items show the card; after one increaseMultiplier it takes 41.
        if (size > threshold * multiplier) {
            items.add(new NewsFeed().
                feedWithNext(feed.getNext()).
                feedWithItems(Arrays.asList(new NewsItem[]{LoadMoreItem.Factory.create()})));
            // Fires on every call that appends the card.
            if (onLoadMoreShown != null) {
                onLoadMoreShown.onLoadMoreShown();
            }
        }
        return items;
    }

    public interface OnLoadMoreShown {

        void onLoadMoreShown();
    }
}
