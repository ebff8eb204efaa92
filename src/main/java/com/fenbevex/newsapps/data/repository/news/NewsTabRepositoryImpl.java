/*
 * Builds the news tab's data by pairing a weather feed for the latest location's zip code with a
 * feed list from a wrapped NewsFeedRepository. Each of get, fetch and next combines the two
 * Singles once and delivers a NewsTabRepositoryResponse on the main thread. Before combining, the
 * news list passes through item-type filtering, the load-more step, ad removal and the
 * ratings-card step, in that order. The load-more and ratings-card functions report through
 * listeners to an optional Callback. fetch resets the load-more state, and increaseMaxCount
 * advances it.
 */
package com.fenbevex.newsapps.data.repository.news;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;
import com.fenbevex.newsapps.utils.LoadMoreFunction;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction;
import com.fenbevex.newsapps.utils.ValidItemTypeFilterFunction;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewsTabRepositoryImpl implements NewsTabRepository {

    private NewsFeedRepository repository;
    /**
     * A raw Function type, so map(itemTypeFilter) compiles without type checks against
     * List<NewsFeed>.
     */
    private final Function itemTypeFilter = new ValidItemTypeFilterFunction();
    private Store<WeatherFeed, FeedStoreKey> weatherStore;
    private LocationRepository locationRepository;
    private ShowRatingsCardFunction ratingsCardFunction;
    private LoadMoreFunction loadMoreFunction;
    /**
     * The two listeners read this field each time they fire, so setCallback may be called after
     * construction; while it is null those events are dropped.
     */
    private Callback callback;
    private String urlFormatString;
    private RemoveAdsFunction removeAdFunction;

    public NewsTabRepositoryImpl(
            NewsFeedRepository repository,
            String urlFormatString,
            LocationRepository locationRepository,
            Store<WeatherFeed, FeedStoreKey> weatherStore,
            RatingsCardManager ratingsCardManager,
            IAdStateManager adStateManager,
            int numNewsTabCount) {

        this.repository = repository;
        this.weatherStore = weatherStore;
        this.locationRepository = locationRepository;

        ratingsCardFunction = new ShowRatingsCardFunction(ratingsCardManager);
        ratingsCardFunction.setOnRatingsCardShown(new ShowRatingsCardFunction.OnRatingsCardShown() {
            @Override
            public void onRatingsCardShown() {
                if (callback != null) {
                    callback.ratingsCardShown();
                }
            }
        });
        loadMoreFunction = new LoadMoreFunction(numNewsTabCount);
        loadMoreFunction.setOnLoadMoreShown(new LoadMoreFunction.OnLoadMoreShown() {
            @Override
            public void onLoadMoreShown() {
                if (callback != null) {
                    callback.loadMoreShown();
                }
            }
        });
        this.urlFormatString = urlFormatString;
        removeAdFunction = new RemoveAdsFunction(adStateManager);
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Single<Response> get(List<FeedStoreKey> storeKeys) {
        // Weather failures are replaced by an empty WeatherFeed so the tab still shows news; the
        // news side has no fallback, so its error is printed and then fails the whole Single.
        return Observable.combineLatest(
                weatherStore.fetch(getCurrentWeatherFeedStoreKey())
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Single.just(new WeatherFeed())).toObservable(),

                repository.get(storeKeys).map(itemTypeFilter).map(loadMoreFunction)
                         .map(removeAdFunction).map(ratingsCardFunction)
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        }).toObservable(),
                new BiFunction<WeatherFeed, List<NewsFeed>, Response>() {
                    @Override
                    public Response apply(WeatherFeed weatherFeed, List<NewsFeed> newsFeeds) throws Exception {
                        // The location is read again here, once both sides have emitted, so it can
                        // differ from the one used for the weather key if it changed in between.
                        return new NewsTabRepositoryResponse(newsFeeds, getLatestWeatherLocation(), weatherFeed);
                    }
                })
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private FeedStoreKey getCurrentWeatherFeedStoreKey() {
        // The key is built anew on each call from the latest location, so a changed zip code maps
        // to a different Store entry.
        String url = urlForZip(getLatestWeatherLocation().getZip());
        return new FeedStoreKey("weather", url, 1);
    }

    private String urlForZip(String zipCode) {
        String zip = (zipCode == null) ? "" : zipCode;
        // Replaces every {{zipcode}} token, so with format "w/{{zipcode}}.json" and zip 12345 the
        // url is "w/12345.json", and a null zip gives "w/.json".
        return urlFormatString.replace("{{zipcode}}", zip);
    }

    private WeatherLocation getLatestWeatherLocation() {
        return locationRepository.latestLocation();
    }

    @Override
    public Single<Response> fetch(List<FeedStoreKey> storeKeys) {
        // Resets the load-more state before the chain is built, so the refreshed list is processed
        // from the reset state.
        loadMoreFunction.reset();

        return Observable.combineLatest(
                weatherStore.fetch(getCurrentWeatherFeedStoreKey())
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Single.just(new WeatherFeed())).toObservable(),

                repository.fetch(storeKeys)
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
                        .map(itemTypeFilter).map(loadMoreFunction)
                        .map(removeAdFunction).map(ratingsCardFunction).toObservable(),
                new BiFunction<WeatherFeed, List<NewsFeed>, Response>() {
                    @Override
                    public Response apply(WeatherFeed weatherFeed, List<NewsFeed> newsFeeds) throws Exception {
                        return new NewsTabRepositoryResponse(newsFeeds, getLatestWeatherLocation(), weatherFeed);
                    }
                })
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Response> next(List<FeedStoreKey> storeKeys) {
        // next reads weather with the Store's get, which can answer from cache, and unlike get and
        // fetch it prints nothing when the news side fails.
        return Observable.combineLatest(
                weatherStore.get(getCurrentWeatherFeedStoreKey())
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Single.just(new WeatherFeed())).toObservable(),

                repository.next(storeKeys).map(itemTypeFilter).map(loadMoreFunction)
                        .map(removeAdFunction).map(ratingsCardFunction).toObservable(),
                new BiFunction<WeatherFeed, List<NewsFeed>, Response>() {
                    @Override
                    public Response apply(WeatherFeed weatherFeed, List<NewsFeed> newsFeeds) throws Exception {
                        return new NewsTabRepositoryResponse(newsFeeds, getLatestWeatherLocation(), weatherFeed);
                    }
                })
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void increaseMaxCount(){
        // Only forwards to the load-more function, whose new state applies to the next list it
        // processes.
        loadMoreFunction.increaseMultiplier();
    }
}
