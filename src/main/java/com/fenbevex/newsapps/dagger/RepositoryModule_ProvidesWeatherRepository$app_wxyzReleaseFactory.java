/*
 * Supplies a WeatherFeedRepository from three inputs: the app Configuration, the Urls, and a Store
 * that maps FeedStoreKey to WeatherFeed. It resolves all three providers inside get and passes
 * them positionally to the module's providesWeatherRepository$app_wxyzRelease method. The factory
 * holds only the module and the providers, so every get repeats the full lookup and module call.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.weather.WeatherFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesWeatherRepository$app_wxyzReleaseFactory implements Factory<WeatherFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Configuration> configurationProvider;

  private final Provider<Urls> urlsProvider;

  /**
   * Holds a provider of the keyed weather store itself, not of a feed. The repository receives the
   * Store object and can then request WeatherFeed values for any FeedStoreKey.
   */
  private final Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider;

  public RepositoryModule_ProvidesWeatherRepository$app_wxyzReleaseFactory(RepositoryModule module,
      Provider<Configuration> configurationProvider, Provider<Urls> urlsProvider,
      Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.urlsProvider = urlsProvider;
    this.weatherStoreProvider = weatherStoreProvider;
  }

  @Override
  public WeatherFeedRepository get() {
    // The arguments are evaluated left to right: configuration, then urls, then store. That order
    // decides which provider fails first if more than one cannot supply a value. A null from the
    // module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesWeatherRepository$app_wxyzRelease(configurationProvider.get(), urlsProvider.get(), weatherStoreProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The provider arguments must be in the same order as the constructor's parameters. Swapping two
   * of them would still compile only where their types match, which these three types do not.
   */
  public static Factory<WeatherFeedRepository> create(RepositoryModule module,
      Provider<Configuration> configurationProvider, Provider<Urls> urlsProvider,
      Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider) {
    return new RepositoryModule_ProvidesWeatherRepository$app_wxyzReleaseFactory(module, configurationProvider, urlsProvider, weatherStoreProvider);
  }
}
