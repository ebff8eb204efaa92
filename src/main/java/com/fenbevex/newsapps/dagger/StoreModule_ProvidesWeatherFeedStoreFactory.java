/*
 * Supplies a Store of WeatherFeed keyed by FeedStoreKey, the same key type the news feed store
 * uses. StoreModule.providesWeatherFeedStore builds it from a Context and a WeatherFeedService.
 * Both dependencies are read from providers inside get(), which runs the module method on every
 * call and caches nothing.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.service.WeatherFeedService;
import com.fenbevex.newsapps.model.weather.WeatherFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesWeatherFeedStoreFactory implements Factory<Store<WeatherFeed, FeedStoreKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<WeatherFeedService> weatherFeedServiceProvider;

  public StoreModule_ProvidesWeatherFeedStoreFactory(StoreModule module,
      Provider<Context> contextProvider,
      Provider<WeatherFeedService> weatherFeedServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.weatherFeedServiceProvider = weatherFeedServiceProvider;
  }

  @Override
  public Store<WeatherFeed, FeedStoreKey> get() {
    // Context must come first and WeatherFeedService second, to match the module's signature. A
    // null Store stops with a NullPointerException and the message here.
    return Preconditions.checkNotNull(
        module.providesWeatherFeedStore(contextProvider.get(), weatherFeedServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<WeatherFeed, FeedStoreKey>> create(StoreModule module,
      Provider<Context> contextProvider,
      Provider<WeatherFeedService> weatherFeedServiceProvider) {
    return new StoreModule_ProvidesWeatherFeedStoreFactory(module, contextProvider, weatherFeedServiceProvider);
  }

  /** Proxies {@link StoreModule#providesWeatherFeedStore(Context, WeatherFeedService)}. */
  public static Store<WeatherFeed, FeedStoreKey> proxyProvidesWeatherFeedStore(StoreModule instance,
      Context context, WeatherFeedService weatherFeedService) {
    // Takes arguments the caller has already obtained, skips the null check, and returns the
    // module's result unchanged.
    return instance.providesWeatherFeedStore(context, weatherFeedService);
  }
}
