/*
 * Filters every news feed down to the items whose type appears in ItemTypes.validTypes(), as an
 * RxJava Function so it can sit in a map step; each feed is rebuilt with feedWithItems, and the
 * order of feeds is kept.
 */
package com.fenbevex.newsapps.utils;

import com.fenbevex.newsapps.model.ItemTypes;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class ValidItemTypeFilterFunction implements Function<List<NewsFeed>, List<NewsFeed>> {

    private final Predicate<NewsItem> filterPredciate = new Predicate<NewsItem>() {
        @Override
        public boolean test(NewsItem newsItem) throws Exception {
            // Null items and items with no type are dropped before the contains check, so the
            // check never sees null.
            return newsItem != null && newsItem.getItemType() != null && ItemTypes.validTypes().contains(newsItem.getItemType());
        }
    };

    @Override
    public List<NewsFeed> apply(List<NewsFeed> newsFeeds) throws Exception {

        final List<NewsFeed> updatedFeeds = new ArrayList<>();

        // iterate over each of the feeds
        for (NewsFeed newsFeed : newsFeeds) {

            // iterate over each feed items and filter based on acceptable item types
            final List<NewsItem> items = newsFeed.getNewsItems();
            // blockingGet runs the filter synchronously on the calling thread; kept items stay in
            // their original order, and an empty feed yields an empty list.
            final List filteredItems = Observable.fromIterable(items).filter(filterPredciate).toList().blockingGet();

            // add it to the updated feed for returning
            updatedFeeds.add(newsFeed.feedWithItems(filteredItems));
        }

        return updatedFeeds;
    }
}
