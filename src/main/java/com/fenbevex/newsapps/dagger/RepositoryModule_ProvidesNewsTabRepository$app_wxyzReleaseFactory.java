/*
 * Builds a NewsTabRepository from six dependencies: the NewsFeedRepository, Urls,
 * LocationRepository, a weather Store keyed by FeedStoreKey, the RatingsCardManager and an
 * IAdStateManager. The constructor and create only store the providers, so none of the six is
 * resolved until get is called. get then pulls each provider once, in the order listed, and hands
 * the results to the module method; a null return is turned into a NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.NewsTabRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.weather.WeatherFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesNewsTabRepository$app_wxyzReleaseFactory
    implements Factory<NewsTabRepository> {
  private final RepositoryModule module;

  /**
   * Source of the news feed repository passed first to the module method; which NewsFeedRepository
   * binding arrives here is decided by whoever calls the constructor or create.
   */
  private final Provider<NewsFeedRepository> repositoryProvider;

  private final Provider<Urls> urlsProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  public RepositoryModule_ProvidesNewsTabRepository$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<Urls> urlsProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<IAdStateManager> adStateManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.urlsProvider = urlsProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.weatherStoreProvider = weatherStoreProvider;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
    this.adStateManagerProvider = adStateManagerProvider;
  }

  /**
   * Every call resolves all six providers anew and asks the module for a new repository, because
   * this factory stores no result of its own.
   */
  @Override
  public NewsTabRepository get() {
    return Preconditions.checkNotNull(
        module.providesNewsTabRepository$app_wxyzRelease(
        		repositoryProvider.get(),
        		urlsProvider.get(),
        		locationRepositoryProvider.get(),
        		weatherStoreProvider.get(),
        		ratingsCardManagerProvider.get(),
        		adStateManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor; the parameters must be given in the same order, since
   * they are stored field by field without reordering and later passed on in that order.
   */
  public static Factory<NewsTabRepository> create(
      RepositoryModule module,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<Urls> urlsProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<Store<WeatherFeed, FeedStoreKey>> weatherStoreProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<IAdStateManager> adStateManagerProvider) {
    return new RepositoryModule_ProvidesNewsTabRepository$app_wxyzReleaseFactory(
    		module,
    		repositoryProvider,
    		urlsProvider,
    		locationRepositoryProvider,
    		weatherStoreProvider,
    		ratingsCardManagerProvider,
    		adStateManagerProvider);
  }
}
