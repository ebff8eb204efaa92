/*
 * Puts a school-closings feed, built from a closings Store entry keyed by a URL, ahead of the
 * feeds of a wrapped NewsFeedRepository. get and next read the Store entry through getClosingsObs,
 * and fetch reads it through fetchClosingsObs. Each helper turns the response into zero or one
 * feed through apply. That result is then combined with the wrapped repository's result, closings
 * first. With no URL, or when the closings read fails, the closings part is an empty list and only
 * the news feeds are returned.
 */
package com.fenbevex.newsapps.data.repository.news;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsFeedCreator;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.weather.SchoolClosings;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClosingsDecorator3 implements NewsFeedRepository, Function<ClosingsResponse, Single<List<NewsFeed>>> {

    private final String CLOSINGS_SOURCE = "closings";

    private Store<ClosingsResponse, URLKey> closingsStore;
    private NewsFeedRepository newsFeedRepository;
    /**
     * Stays null when the constructor gets a null URL; both closings helpers check it before
     * touching the Store, and within this class apply is reached only through them, so apply reads
     * the URL without a check.
     */
    private URLKey urlKey;

    public ClosingsDecorator3(String url, Store<ClosingsResponse, URLKey> closingsStore, NewsFeedRepository newsFeedRepository) {
        this.closingsStore = closingsStore;
        this.newsFeedRepository = newsFeedRepository;
        if (url != null) {
            this.urlKey = new URLKey(url);
        }
    }

    /**
     * Reads the closings entry with the Store's get, which can answer from its cache, and maps any
     * failure, including one thrown by apply, to an empty list.
     */
    private Single<List<NewsFeed>> getClosingsObs() {
        if(urlKey != null){
            return closingsStore.get(urlKey)
                    .flatMap(this)
                    .onErrorResumeNext(new Function<Throwable, SingleSource<? extends List<NewsFeed>>>() {
                        @Override
                        public SingleSource<? extends List<NewsFeed>> apply(Throwable throwable) throws Exception {
                            return Single.just(new ArrayList<>());
                        }
                    });
        }

        return Single.just(Collections.emptyList());
    }

    /**
     * Same as getClosingsObs but uses the Store's fetch, which asks for fresh data; only fetch
     * calls it.
     */
    private Single<List<NewsFeed>> fetchClosingsObs() {
        if(urlKey != null){
            return closingsStore.fetch(urlKey)
                    .flatMap(this)
                    .onErrorResumeNext(new Function<Throwable, SingleSource<? extends List<NewsFeed>>>() {
                        @Override
                        public SingleSource<? extends List<NewsFeed>> apply(Throwable throwable) throws Exception {
                            return Single.just(new ArrayList<>());
                        }
                    });
        }
        return Single.just(Collections.emptyList());
    }

    @Override
    public Single<List<NewsFeed>> get(List<FeedStoreKey> storeKeys) {
        Single<List<NewsFeed>> closingsSingle = getClosingsObs();
        Single<List<NewsFeed>> newsFeedSingle = newsFeedRepository.get(storeKeys);

        // Each side is a Single turned into an Observable that emits once, so combineLatest emits
        // exactly one merged list and singleOrError turns it back into a Single; an error from the
        // news side fails the whole result. No observeOn is applied, so results arrive on whatever
        // thread the sources emit on.
        return Observable.combineLatest(closingsSingle.toObservable(), newsFeedSingle.toObservable(), (closingsItems, newsItems) -> {
            List<NewsFeed> feedItems = new ArrayList<>();
            // Closings items are added first, so [C] and [A, B] give [C, A, B].
            feedItems.addAll(closingsItems);
            feedItems.addAll(newsItems);
            return feedItems;
        }).singleOrError().subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<NewsFeed>> fetch(List<FeedStoreKey> storeKeys) {
        Single<List<NewsFeed>> closingsSingle = fetchClosingsObs();
        Single<List<NewsFeed>> newsFeedSingle = newsFeedRepository.fetch(storeKeys);

        // Same combine as get, written with an explicit BiFunction, pairing fresh closings with
        // the wrapped repository's fetch.
        return Observable.combineLatest(closingsSingle.toObservable(), newsFeedSingle.toObservable(), new BiFunction<List<NewsFeed>, List<NewsFeed>, List<NewsFeed>>() {
            @Override
            public List<NewsFeed> apply(List<NewsFeed> closingsItems, List<NewsFeed> newsItems) throws Exception {
                List<NewsFeed> feedItems = new ArrayList<>();
                feedItems.addAll(closingsItems);
                feedItems.addAll(newsItems);
                return feedItems;
            }
        }).singleOrError().subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<NewsFeed>> next(List<FeedStoreKey> storeKeys) {
        Single<List<NewsFeed>> closingsSingle = getClosingsObs();
        // next pairs the stored closings from getClosingsObs with the wrapped repository's next
        // page, so paging does not request closings again.
        Single<List<NewsFeed>> newsFeedSingle = newsFeedRepository.next(storeKeys);

        return Observable.combineLatest(closingsSingle.toObservable(), newsFeedSingle.toObservable(), new BiFunction<List<NewsFeed>, List<NewsFeed>, List<NewsFeed>>() {
            @Override
            public List<NewsFeed> apply(List<NewsFeed> closingsItems, List<NewsFeed> newsItems) throws Exception {
                List<NewsFeed> feedItems = new ArrayList<>();
                feedItems.addAll(closingsItems);
                feedItems.addAll(newsItems);
                return feedItems;
            }
        }).singleOrError().subscribeOn(Schedulers.io());
    }

    @Override
    public void clear(List<FeedStoreKey> storeKeys) {
        closingsStore.clear(urlKey);
        newsFeedRepository.clear(storeKeys);
    }

    @Override
    public Single<List<NewsFeed>> apply(ClosingsResponse response) throws Exception {

        Single<List<NewsFeed>> result = Single.just( new ArrayList<NewsFeed>() );

        int closingsCount = response.getCount();
        String closingsUrl = urlKey.getUrl();

        // The response's count and the key's URL are packed into a SchoolClosings so the shared
        // feed creator can build the card; when closings.getCount() is not positive, the empty
        // list from above is returned.
        SchoolClosings closings = new SchoolClosings(closingsCount, closingsUrl);
        NewsFeed closingsFeed = ClosingsFeedCreator.Factory.createClosingsFeed(closings);
        if (closings.getCount() > 0) {
            List<NewsFeed> closingsList = new ArrayList<>();
            closingsList.add(closingsFeed);
            result = Single.just(closingsList);
        }
        return result;
    }
}
