/*
 * Supplies a NewsTabsFactory to a Dagger object graph. It keeps one Provider for each of the
 * fifteen inputs of NewsTabsModule.providesNewsTabsFactory, and each get() pulls a value from
 * every provider and hands them all to that module method. The static create() builds the factory
 * from a module and its providers. The static proxy calls the module method directly with values
 * the caller already has. Every get() shares the same module instance, and a null result from the
 * module is turned into a NullPointerException instead of being returned.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.NewsTabsFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsTabsModule_ProvidesNewsTabsFactoryFactory implements Factory<NewsTabsFactory> {
  /**
   * The module whose providesNewsTabsFactory does the real construction; it is kept for the life
   * of this factory and reused by every get(), so any state the module holds is shared across
   * calls.
   */
  private final NewsTabsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AddressUpdateService> addressUpdateServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider;

  /**
   * This is one of three providers of the same SimpleNewsFeedRepository type, together with the
   * video and sections providers below. Only their position in the module call tells them apart,
   * so swapping two of them still compiles but hands the wrong repository to the module.
   */
  private final Provider<SimpleNewsFeedRepository> simpleNewsFeedRepositoryProvider;

  private final Provider<NewsViewItemFactory> newsViewItemFactoryProvider;

  private final Provider<SimpleNewsFeedRepository> simpleVideoFeedRepositoryProvider;

  private final Provider<SimpleNewsFeedRepository> sectionsFeedRepositoryProvider;

  /**
   * Typed as NewsFeedRepository rather than SimpleNewsFeedRepository, so the search input can be
   * any implementation of that type the graph binds.
   */
  private final Provider<NewsFeedRepository> searchFeedRepositoryProvider;

  /**
   * Supplies the repository keyed by FeedStoreKey; the generic argument must match the module
   * parameter exactly for the graph to bind it.
   */
  private final Provider<StoreKeyRepository<FeedStoreKey>> feedStoreKeyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  private final Provider<IUserhubManager> userhubManagerProvider;

  /**
   * Stores the module and the fifteen providers without calling any of them, so nothing is
   * resolved until get(). A null argument is stored as is and only fails with a
   * NullPointerException when get() dereferences it.
   */
  public NewsTabsModule_ProvidesNewsTabsFactoryFactory(
      NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider,
      Provider<SimpleNewsFeedRepository> simpleNewsFeedRepositoryProvider,
      Provider<NewsViewItemFactory> newsViewItemFactoryProvider,
      Provider<SimpleNewsFeedRepository> simpleVideoFeedRepositoryProvider,
      Provider<SimpleNewsFeedRepository> sectionsFeedRepositoryProvider,
      Provider<NewsFeedRepository> searchFeedRepositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> feedStoreKeyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<IUserhubManager> userhubManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.addressUpdateServiceProvider = addressUpdateServiceProvider;
    this.configurationProvider = configurationProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.simpleWeatherRepositoryProvider = simpleWeatherRepositoryProvider;
    this.simpleNewsFeedRepositoryProvider = simpleNewsFeedRepositoryProvider;
    this.newsViewItemFactoryProvider = newsViewItemFactoryProvider;
    this.simpleVideoFeedRepositoryProvider = simpleVideoFeedRepositoryProvider;
    this.sectionsFeedRepositoryProvider = sectionsFeedRepositoryProvider;
    this.searchFeedRepositoryProvider = searchFeedRepositoryProvider;
    this.feedStoreKeyRepositoryProvider = feedStoreKeyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.remoteConfigurationManagerProvider = remoteConfigurationManagerProvider;
    this.userhubManagerProvider = userhubManagerProvider;
  }

  /**
   * Every call asks all fifteen providers again and calls the module again; this class caches
   * nothing, so whether callers receive one shared NewsTabsFactory or a new one each time depends
   * on the providers and on what the module returns.
   */
  @Override
  public NewsTabsFactory get() {
    // Java evaluates the arguments left to right, so the providers are queried in declared order;
    // if one throws, the later ones are never asked and the module is not called. If the module
    // returns null, checkNotNull throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesNewsTabsFactory(
            contextProvider.get(),
            addressUpdateServiceProvider.get(),
            configurationProvider.get(),
            adStateManagerProvider.get(),
            simpleWeatherRepositoryProvider.get(),
            simpleNewsFeedRepositoryProvider.get(),
            newsViewItemFactoryProvider.get(),
            simpleVideoFeedRepositoryProvider.get(),
            sectionsFeedRepositoryProvider.get(),
            searchFeedRepositoryProvider.get(),
            feedStoreKeyRepositoryProvider.get(),
            settingsRepositoryProvider.get(),
            analyticsServiceProvider.get(),
            remoteConfigurationManagerProvider.get(),
            userhubManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that the graph uses to wire this factory; it only forwards its arguments,
   * in the same order, to the constructor and performs no checks of its own.
   */
  public static Factory<NewsTabsFactory> create(
      NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider,
      Provider<SimpleNewsFeedRepository> simpleNewsFeedRepositoryProvider,
      Provider<NewsViewItemFactory> newsViewItemFactoryProvider,
      Provider<SimpleNewsFeedRepository> simpleVideoFeedRepositoryProvider,
      Provider<SimpleNewsFeedRepository> sectionsFeedRepositoryProvider,
      Provider<NewsFeedRepository> searchFeedRepositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> feedStoreKeyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<IUserhubManager> userhubManagerProvider) {
    return new NewsTabsModule_ProvidesNewsTabsFactoryFactory(
        module,
        contextProvider,
        addressUpdateServiceProvider,
        configurationProvider,
        adStateManagerProvider,
        simpleWeatherRepositoryProvider,
        simpleNewsFeedRepositoryProvider,
        newsViewItemFactoryProvider,
        simpleVideoFeedRepositoryProvider,
        sectionsFeedRepositoryProvider,
        searchFeedRepositoryProvider,
        feedStoreKeyRepositoryProvider,
        settingsRepositoryProvider,
        analyticsServiceProvider,
        remoteConfigurationManagerProvider,
        userhubManagerProvider);
  }

  /** Proxies {@link NewsTabsModule#providesNewsTabsFactory(Context, AddressUpdateService, Configuration, IAdStateManager, SimpleWeatherRepository, SimpleNewsFeedRepository, NewsViewItemFactory, SimpleNewsFeedRepository, SimpleNewsFeedRepository, NewsFeedRepository, StoreKeyRepository<FeedStoreKey>, SettingsRepository, AnalyticsService, RemoteConfigurationManager, IUserhubManager)}. */
  public static NewsTabsFactory proxyProvidesNewsTabsFactory(NewsTabsModule instance,
      Context context, AddressUpdateService addressUpdateService, Configuration configuration,
      IAdStateManager adStateManager, SimpleWeatherRepository simpleWeatherRepository,
      SimpleNewsFeedRepository simpleNewsFeedRepository,
      NewsViewItemFactory newsViewItemFactory,
      SimpleNewsFeedRepository simpleVideoFeedRepository,
      SimpleNewsFeedRepository sectionsFeedRepository, NewsFeedRepository search,
      StoreKeyRepository<FeedStoreKey> feedStoreRepository, SettingsRepository settingsRepository,
      AnalyticsService newsAppsAnalyticsService,
      RemoteConfigurationManager remoteConfigurationManager, IUserhubManager userhubManager) {
    // Calls the module method directly with values that are already resolved. It skips both the
    // providers and the null check, so a null returned by the module reaches the caller unchanged.
    return instance.providesNewsTabsFactory(context, addressUpdateService, configuration,
        adStateManager, simpleWeatherRepository, simpleNewsFeedRepository, newsViewItemFactory,
        simpleVideoFeedRepository, sectionsFeedRepository, search, feedStoreRepository,
        settingsRepository, newsAppsAnalyticsService, remoteConfigurationManager, userhubManager);
  }
}
