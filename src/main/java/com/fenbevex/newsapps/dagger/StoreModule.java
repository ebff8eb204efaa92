/*
 * Wires each network service into a Store that fetches a raw response body for a key and turns it
 * into a model object. Every provider passes two things to store: a lambda that maps its key to
 * the service call, and the target class. store then builds the Store with that fetcher and a Gson
 * parser from gsonParser. The news feed store and the deep_link store are built the same way but
 * are separate singletons, so results fetched through one are not seen by the other.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fenbevex.newsapps.data.repository.FeedStoreKeyRepository;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.service.ClosingsFeedService;
import com.fenbevex.newsapps.data.service.NewsFeedService;
import com.fenbevex.newsapps.data.service.OrganizationService;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.data.service.WeatherFeedService;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.weather.WeatherFeed;
import com.google.gson.Gson;
import com.nytimes.android.external.store3.base.Fetcher;
import com.nytimes.android.external.store3.base.Parser;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;
import com.nytimes.android.external.store3.util.ParserException;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.inject.Named;
import javax.inject.Singleton;

import okio.BufferedSource;

/**
 * Stores that fetch through the Retrofit services and parse the raw body with Gson.
 * They keep their results in memory only.
 */
@Module
public class StoreModule {

    /**
     * One Gson instance, configured by NetworkModule.createGson, shared by every parser built
     * here.
     */
    private static final Gson GSON = NetworkModule.createGson();

    @Provides
    @Singleton
    Store<NewsFeed, FeedStoreKey> providesNewsFeedStore(Context context, final NewsFeedService newsFeedService) {
        return store(key -> newsFeedService.bufferedFeedForUrl(key.getUrl()), NewsFeed.class);
    }

    @Provides
    @Singleton
    @Named("deep_link")
    Store<NewsFeed, FeedStoreKey> providesDeepLinkStore(Context context, final NewsFeedService newsFeedService) {
        // Same fetcher as the main news store; the @Named qualifier makes Dagger keep it as a
        // second, independent Store.
        return store(key -> newsFeedService.bufferedFeedForUrl(key.getUrl()), NewsFeed.class);
    }

    @Provides
    @Singleton
    Store<WeatherFeed, FeedStoreKey> providesWeatherFeedStore(Context context, final WeatherFeedService weatherFeedService) {
        return store(key -> weatherFeedService.bufferedFeedFromUrl(key.getUrl()), WeatherFeed.class);
    }

    @Provides
    @Singleton
    Store<ClosingsResponse, URLKey> providesClosingsStore(Context context, final ClosingsFeedService closingsFeedService) {
        return store(key -> closingsFeedService.getClosings(key.getUrl()), ClosingsResponse.class);
    }

    @Provides
    @Singleton
    Store<OrganizationResponse, URLKey> providesOrganizationsStore(Context context, final OrganizationService organizationService) {
        return store(key -> organizationService.getOrganizations(key.getUrl()), OrganizationResponse.class);
    }

    @Provides
    @Singleton
    Store<UserhubResourcesResponse, UserhubResourcesKey> providesResourcesStore(Context context, final UserhubService userhubService) {
        // Here the key's current session, not a URL, selects what the userhub service fetches.
        return store(key -> userhubService.bufferedAppPreferencesForSession(key.getCurrentSession()), UserhubResourcesResponse.class);
    }

    @Provides
    @Singleton
    StoreKeyRepository<FeedStoreKey> providesStoreKeyRepository(Context context) {
        // Backed by the default SharedPreferences of the given Context.
        return new FeedStoreKeyRepository(PreferenceManager.getDefaultSharedPreferences(context));
    }

    private static <K, T> Store<T, K> store(Fetcher<BufferedSource, K> fetcher, Class<T> type) {
        // The type arguments are spelled out because Java cannot infer them for parsedWithKey from
        // the later fetcher and parser calls; the raw type is BufferedSource and the parsed type
        // is T.
        return StoreBuilder.<K, BufferedSource, T>parsedWithKey().fetcher(fetcher).parser(gsonParser(type)).open();
    }

    private static <T> Parser<BufferedSource, T> gsonParser(final Class<T> type) {
        return source -> {
            // The body is decoded as UTF-8 whatever charset the response declares.
            // Try-with-resources closes the reader, and with it the source stream, once parsing
            // ends.
            try (Reader reader = new InputStreamReader(source.inputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, type);
            } catch (IOException | RuntimeException e) {
                // IO errors and Gson's runtime exceptions, such as malformed JSON, are both
                // wrapped, so Store callers see a single ParserException type with the original as
                // its cause.
                throw new ParserException(e.getMessage(), e);
            }
        };
    }
}
