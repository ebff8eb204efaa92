/*
 * Decorates another NewsFeedRepository so that each load puts a school-closings feed ahead of the
 * news feeds, built from a weather Store entry for one zip code. Each of get, fetch and next reads
 * the weather entry, turns it into zero or one closings feed through apply, and concatenates that
 * with the wrapped repository's result. The combined flat list is delivered on the main thread. A
 * failed weather read becomes no closings feed rather than failing the load, while a news error
 * still fails it.
 */
package com.fenbevex.newsapps.data.repository.news;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.model.closings.ClosingsFeedCreator;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.weather.SchoolClosings;
import com.fenbevex.newsapps.model.weather.WeatherFeed;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ClosingsDecorator2 implements NewsFeedRepository, Function<WeatherFeed, Single<List<NewsFeed>>> {

    private final String CLOSINGS_SOURCE = "closings";

    private Store<WeatherFeed, FeedStoreKey> weatherStore;
    private NewsFeedRepository newsRepository;
    private final FeedStoreKey weatherFeedStoreKey;

    public ClosingsDecorator2(String zipCode, Store<WeatherFeed, FeedStoreKey> weatherStore, NewsFeedRepository newsRepository) {
        this.weatherStore = weatherStore;
        this.newsRepository = newsRepository;
        // The zip code goes in the key's url slot with page 1, so every call shares one weather
        // Store entry, and clear removes that same entry.
        this.weatherFeedStoreKey = new FeedStoreKey(CLOSINGS_SOURCE, zipCode, 1);
    }

    @Override
    public Single<List<NewsFeed>> get(List<FeedStoreKey> storeKeys) {

        // flatMap(this) sends the WeatherFeed through apply, and the error fallback replaces any
        // weather or apply failure with an empty list so the news part still loads.
        Observable<List<NewsFeed>> weatherObs = weatherStore.get(weatherFeedStoreKey)
                .flatMap(this)
                .onErrorResumeNext(Single.just(new ArrayList<>()))
                .toObservable();

        Observable<List<NewsFeed>> newsObs = newsRepository.get(storeKeys).toObservable();

        // concatWith subscribes to the news side only after the closings list completes, which
        // keeps closings first; flatMapIterable and toList then flatten the lists, so [C] and [A,
        // B] become [C, A, B].
        return weatherObs.concatWith(newsObs)
                .flatMapIterable(list -> list)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<NewsFeed>> fetch(List<FeedStoreKey> storeKeys) {

        // fetch asks the weather Store for fresh data with fetch, while the news side is also
        // loaded through the wrapped repository's fetch.
        Observable<List<NewsFeed>> weatherObs = weatherStore.fetch(weatherFeedStoreKey)
                .flatMap(this)
                .onErrorResumeNext(Single.just(new ArrayList<>()))
                .toObservable();

        Observable<List<NewsFeed>> newsObs = newsRepository.fetch(storeKeys).toObservable();

        return weatherObs.concatWith(newsObs)
                .flatMapIterable(list -> list)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<NewsFeed>> next(List<FeedStoreKey> storeKeys) {

        // next reads the weather entry with get rather than fetch, so paging through news reuses
        // the stored closings instead of requesting them again.
        Observable<List<NewsFeed>> weatherObs = weatherStore.get(weatherFeedStoreKey)
                .flatMap(this)
                .onErrorResumeNext(Single.just(new ArrayList<>()))
                .toObservable();

        Observable<List<NewsFeed>> newsObs = newsRepository.next(storeKeys).toObservable();

        return weatherObs.concatWith(newsObs)
                .flatMapIterable(list -> list)
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void clear(List<FeedStoreKey> storeKeys) {
        weatherStore.clear(weatherFeedStoreKey);
        newsRepository.clear(storeKeys);
    }

    @Override
    public Single<List<NewsFeed>> apply(WeatherFeed weatherFeed) throws Exception {
        Single<List<NewsFeed>> result = Single.just( new ArrayList<NewsFeed>() );
        SchoolClosings closings = weatherFeed.getSchoolClosings();
        NewsFeed closingsFeed = ClosingsFeedCreator.Factory.createClosingsFeed(closings);
        // A count of zero yields the empty list from above, so no closings card appears and the
        // feed built from the closings is discarded.
        if (closings.getCount() > 0) {
            List<NewsFeed> weatherList = new ArrayList<>();
            weatherList.add(closingsFeed);
            result = Single.just(weatherList);
        }
        return result;
    }
}
