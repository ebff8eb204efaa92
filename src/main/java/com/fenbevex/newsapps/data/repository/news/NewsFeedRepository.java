/*
 * Contract shared by the feed sources and their decorators: get, fetch and next each resolve a
 * list of store keys to a Single of feed lists, and clear takes the same keys.
 */
package com.fenbevex.newsapps.data.repository.news;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import java.util.List;

public interface NewsFeedRepository {

    Single<List<NewsFeed>> get(List<FeedStoreKey> storeKeys);
    Single<List<NewsFeed>> fetch(List<FeedStoreKey> storeKeys);
    Single<List<NewsFeed>> next(List<FeedStoreKey> storeKeys);
    void clear(List<FeedStoreKey> storeKeys);
}
