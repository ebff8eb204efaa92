/*
 * Loads the weather feed for a location's zip code from a Store and, when that feed comes from
 * this affiliate, merges in a separate weather story feed. get and fetch run the same pipeline.
 * Each builds the zip URL, loads the feed, and compares the provider's call letters with the
 * configured ones. When they match, it loads the story feed and copies its items into the main
 * feed, then wraps the result with the requested location in a Response. get uses store.get and
 * resets story items' publish dates; fetch uses store.fetch and leaves them. Both subscribe on the
 * io scheduler and deliver on the Android main thread.
 */
package com.fenbevex.newsapps.data.repository.weather;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.model.weather.Details;
import com.fenbevex.newsapps.model.weather.Provider;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class WeatherFeedStoreRepository implements WeatherFeedRepository {

    private final Store<WeatherFeed, FeedStoreKey> weatherStore;
    /**
     * urlFormatString holds the rssTemplate argument, a URL with a {{zipcode}} placeholder.
     * weatherStoryUrl holds the weatherRssUrl argument, the fixed story feed address.
     */
    private final String urlFormatString;
    /**
     * Call letters of this app's affiliate, compared case-insensitively with the feed provider's
     * to decide whether the story feed is merged.
     */
    private final String callLetters;
    private final String weatherStoryUrl;

    public WeatherFeedStoreRepository(String callLetters, String weatherRssUrl, String rssTemplate,
                                      Store<WeatherFeed, FeedStoreKey> feedStore) {
        this.weatherStore = feedStore;
        this.urlFormatString = rssTemplate;
        this.callLetters = callLetters;
        this.weatherStoryUrl = weatherRssUrl;
    }

    @Override
    public Single<Response> get(final WeatherLocation location) {
        // location must be non-null. Its zip selects the URL and so the cache key, and the same
        // location object is returned inside the Response.
        String url = urlForZip(location.getZip());
        FeedStoreKey feedStoreKey = new FeedStoreKey("weather", url, 1);

        return weatherStore.get(feedStoreKey)
                .flatMap(new Function<WeatherFeed, Single<WeatherFeed>>() {
                    @Override
                    public Single<WeatherFeed> apply(final WeatherFeed feed) throws Exception {
                        // when the feed belongs to this affiliate, the weather story feed's items
                        // are attached to it; a failed story load falls back to the feed itself
                        Details details = null;
                        Provider provider = feed != null ? feed.getProvider() : null;
                        if (provider != null) {
                            details = provider.getDetails();
                        }
                        // A missing feed, provider or details gives an empty name, which matches
                        // only when callLetters itself is empty. For example, callLetters WXYZ and
                        // provider call letters wxyz load the story; KABC does not, and the zip
                        // feed passes through unchanged.
                        final String curName = details != null ? details.getCallLetters() : "";
                        boolean loadWeatherStory = callLetters.equalsIgnoreCase(curName);

                        Single<WeatherFeed> feedSingle = Single.just(feed);
                        if (loadWeatherStory) {
                            FeedStoreKey key = new FeedStoreKey("weather", weatherStoryUrl, 1);

                            // Each source emits once, so combineLatest emits exactly once and
                            // single(feed) turns it back into a Single. If the story load fails,
                            // onErrorReturnItem supplies the zip feed itself, so its own items
                            // become the story source.
                            feedSingle = Observable.combineLatest(
                                    weatherStore.get(key)
                                            .onErrorReturnItem(feed)
                                            .toObservable(),
                                    Observable.just(feed),
                                    new BiFunction<WeatherFeed, WeatherFeed, WeatherFeed>() {
                                        @Override
                                        public WeatherFeed apply(WeatherFeed weatherStoryFeed, WeatherFeed emptyFeed) throws Exception {
                                            // The zip feed object is changed in place. Its items
                                            // are replaced by the story feed's items, and the
                                            // first of them becomes the weather story, or null
                                            // when there are none.
                                            List<NewsItem> items = weatherStoryFeed.getItems() != null ?
                                                    weatherStoryFeed.getItems() : Collections.<NewsItem>emptyList();
                                            // cached story items get their publish date reset to -1
                                            for (NewsItem item : items) {
                                                // Only get resets these dates; fetch keeps the story
                                                // items' publish dates as loaded.
                                                item.setPublishDate(-1L);
                                            }
                                            emptyFeed.setWeatherStory(items.size() > 0 ? items.get(0) : null);
                                            emptyFeed.setItems(items);
                                            return emptyFeed;
                                        }
                                    }).single(feed);
                        }

                        return feedSingle;
                    }
                })
                .map(new Function<WeatherFeed, Response>() {
                    @Override
                    public Response apply(final WeatherFeed weatherFeed) throws Exception {
                        // Pairs the feed with the location that was requested, not one derived
                        // from the feed.
                        return new Response() {
                            @Override
                            public WeatherLocation getWeatherLocation() {
                                return location;
                            }

                            @Override
                            public WeatherFeed getWeatherFeed() {
                                return weatherFeed;
                            }
                        };
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Response> fetch(final WeatherLocation location) {
        String url = urlForZip(location.getZip());
        FeedStoreKey feedStoreKey = new FeedStoreKey("weather", url, 1);

        // Same steps as get, except both loads call store.fetch and story items keep their publish
        // dates; change the two methods together.
        return weatherStore.fetch(feedStoreKey)
                .flatMap(new Function<WeatherFeed, Single<WeatherFeed>>() {
                    @Override
                    public Single<WeatherFeed> apply(final WeatherFeed feed) throws Exception {
                        // when the feed belongs to this affiliate, the weather story feed's items
                        // are attached to it; a failed story load falls back to the feed itself
                        Details details = null;
                        Provider provider = feed != null ? feed.getProvider() : null;
                        if (provider != null) {
                            details = provider.getDetails();
                        }
                        final String curName = details != null ? details.getCallLetters() : "";
                        boolean loadWeatherStory = callLetters.equalsIgnoreCase(curName);

                        Single<WeatherFeed> feedSingle = Single.just(feed);
                        if (loadWeatherStory) {
                            FeedStoreKey key = new FeedStoreKey("weather", weatherStoryUrl, 1);

                            // The story key goes to fetch as well, matching how the zip feed was
                            // loaded.
                            feedSingle = Observable.combineLatest(
                                    weatherStore.fetch(key)
                                            .onErrorReturnItem(feed)
                                            .toObservable(),
                                    Observable.just(feed),
                                    new BiFunction<WeatherFeed, WeatherFeed, WeatherFeed>() {
                                        @Override
                                        public WeatherFeed apply(WeatherFeed weatherStoryFeed, WeatherFeed emptyFeed) throws Exception {
                                            List<NewsItem> items = weatherStoryFeed.getItems() != null ?
                                                    weatherStoryFeed.getItems() : Collections.<NewsItem>emptyList();
                                            // As in get, the zip feed object is changed and
                                            // returned. An empty story list clears the weather
                                            // story and leaves the feed with no items.
                                            emptyFeed.setWeatherStory(items.size() > 0 ? items.get(0) : null);
                                            emptyFeed.setItems(items);
                                            return emptyFeed;
                                        }
                                    }).single(feed);
                        }

                        return feedSingle;
                    }
                })
                .map(new Function<WeatherFeed, Response>() {
                    @Override
                    public Response apply(final WeatherFeed weatherFeed) throws Exception {
                        return new Response() {
                            @Override
                            public WeatherLocation getWeatherLocation() {
                                return location;
                            }

                            @Override
                            public WeatherFeed getWeatherFeed() {
                                return weatherFeed;
                            }
                        };
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void clear() {
        // store.clear() takes no key, so zip feeds and the story feed, which share this store, are
        // all dropped.
        weatherStore.clear();
    }

    private String urlForZip(String zip) {
        // A null zip becomes an empty string, and every {{zipcode}} occurrence is replaced. For
        // example, the template weather/{{zipcode}}.xml with zip 10001 gives weather/10001.xml,
        // and a template without the placeholder yields the same URL for every zip.
        String safeZip = zip == null ? "" : zip;
        return urlFormatString.replace("{{zipcode}}", safeZip);
    }
}
