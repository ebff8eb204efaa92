/*
 * Serves news feeds from a Store keyed by FeedStoreKey, turning a list of keys into one list of
 * feeds. Each method walks the keys with concatMap, so one key's load ends before the next starts
 * and the results keep key order; toList gathers them into a single emission. get reads through
 * the store, fetch forces fresh loads, next mixes both, and clear evicts entries. The synchronized
 * lock is held only while the chain is assembled, not while the loads run on subscription.
 */
package com.fenbevex.newsapps.data.repository.news;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StoreNewsFeedRepository implements NewsFeedRepository {

    private Store<NewsFeed, FeedStoreKey> store;

    public StoreNewsFeedRepository(Store newsFeedStore) {
        this.store = newsFeedStore;
    }

    @Override
    public synchronized Single<List<NewsFeed>> get(List<FeedStoreKey> urls) {
        // Any failed key fails the whole Single because no error handler is attached; an empty key
        // list yields an empty list, delivered on the Android main thread.
        return Observable
                .fromIterable(urls)
                .concatMap(url ->
                                store
                                        .get(url)
                                        .subscribeOn(Schedulers.io())
                                        .toObservable()
                ).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public synchronized Single<List<NewsFeed>> fetch(List<FeedStoreKey> urls) {
        return Observable
                .fromIterable(urls)
                .concatMap(url ->
                                store
                                        .fetch(url)
                                        .subscribeOn(Schedulers.io())
                                        .toObservable()
                ).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public synchronized Single<List<NewsFeed>> next(List<FeedStoreKey> urls) {
        // Loads every key from the store in order, always fetching the last one fresh;
        // a failed load yields an empty feed
        int i = urls.size() - 1;
        final FeedStoreKey lastItem = i >= 0 ? urls.get(i) : null;

        // Unlike get and fetch, no main-thread observeOn is applied, so the list is emitted on an
        // io thread.
        return Observable
                .fromIterable(urls)
                .concatMap(url ->
                                ((lastItem != null && url == lastItem) ? store.fetch(url) : store.get(url))
                                        .toObservable()
                                        .onErrorReturn(error -> new NewsFeed())
                ).toList()
                .map(newsFeeds -> newsFeeds)
                .subscribeOn(Schedulers.io());
    }

    @Override
    public synchronized void clear(List<FeedStoreKey> urls) {
        for(FeedStoreKey url:urls) {
            store.clear(url);
        }
    }

}
