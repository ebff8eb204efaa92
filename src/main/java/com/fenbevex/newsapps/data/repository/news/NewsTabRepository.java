/*
 * Contract for the news tab: get, fetch and next return the feeds together with the weather for
 * the current location. increaseMaxCount feeds the load-more logic, and a Callback hears when the
 * ratings card or the load-more item is shown.
 */
package com.fenbevex.newsapps.data.repository.news;

import android.util.Pair;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.fenbevex.newsapps.model.weather.WeatherLocation;

import io.reactivex.Single;

import java.util.List;

public interface NewsTabRepository {

    Single<Response> get(List<FeedStoreKey> storeKeys);
    Single<Response> fetch(List<FeedStoreKey> storeKeys);
    Single<Response> next(List<FeedStoreKey> storeKeys);
    void increaseMaxCount();
    void setCallback(Callback callback);

    interface Callback {
        void ratingsCardShown();
        void loadMoreShown();
    }

    interface Response {
        List<NewsFeed> getFeeds();
        Pair<WeatherLocation, WeatherFeed> getWeatherPair();
    }
}
