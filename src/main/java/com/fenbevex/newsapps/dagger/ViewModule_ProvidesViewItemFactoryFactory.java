/*
 * Feeds ViewModule.providesViewItemFactory with nine dependencies. Each is held as a Provider and
 * fetched only when get() runs. The constructor and create() store the module and providers
 * without calling them. get() takes one instance from each provider, in the order of the module
 * method's parameters, and null-checks the result. proxyProvidesViewItemFactory calls the module
 * with values the caller already has. Every get() call makes the module build a new
 * NewsViewItemFactoryImpl, so any reuse must come from whatever holds this factory.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModule_ProvidesViewItemFactoryFactory implements Factory<NewsViewItemFactory> {
  /**
   * Module whose providesViewItemFactory builds the result on each get().
   */
  private final ViewModule module;

  /**
   * Supplies the Configuration whose full ad unit id the module extends with "home".
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<WeatherFeedRepository> weatherFeedRepositoryProvider;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  private final Provider<ReadStoriesRepository> readStoriesRepositoryProvider;

  private final Provider<CardConfigurationRepository> cardConfigurationRepositoryProvider;

  /**
   * Goes to the module's weatherRepository parameter. It is separate from
   * weatherFeedRepositoryProvider above.
   */
  private final Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Stores the ten arguments without calling any provider, so constructing the factory creates no
   * dependencies. Nothing here checks the arguments for null. A null provider fails only when
   * get() dereferences it.
   */
  public ViewModule_ProvidesViewItemFactoryFactory(ViewModule module,
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<ReadStoriesRepository> readStoriesRepositoryProvider,
      Provider<CardConfigurationRepository> cardConfigurationRepositoryProvider,
      Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.weatherFeedRepositoryProvider = weatherFeedRepositoryProvider;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
    this.readStoriesRepositoryProvider = readStoriesRepositoryProvider;
    this.cardConfigurationRepositoryProvider = cardConfigurationRepositoryProvider;
    this.simpleWeatherRepositoryProvider = simpleWeatherRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public NewsViewItemFactory get() {
    // Reads the providers from left to right in this order: configuration, ad state, weather feed,
    // ratings card, read stories, card configuration, simple weather, location, analytics. Any
    // side effects of fetching them happen in that sequence. A null factory from the module throws
    // a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.providesViewItemFactory(configurationProvider.get(), adStateManagerProvider.get(), weatherFeedRepositoryProvider.get(), ratingsCardManagerProvider.get(), readStoriesRepositoryProvider.get(), cardConfigurationRepositoryProvider.get(), simpleWeatherRepositoryProvider.get(), locationRepositoryProvider.get(), analyticsServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsViewItemFactory> create(ViewModule module,
      Provider<Configuration> configurationProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<ReadStoriesRepository> readStoriesRepositoryProvider,
      Provider<CardConfigurationRepository> cardConfigurationRepositoryProvider,
      Provider<SimpleWeatherRepository> simpleWeatherRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    // Same as calling the constructor with these arguments in the same order.
    return new ViewModule_ProvidesViewItemFactoryFactory(module, configurationProvider, adStateManagerProvider, weatherFeedRepositoryProvider, ratingsCardManagerProvider, readStoriesRepositoryProvider, cardConfigurationRepositoryProvider, simpleWeatherRepositoryProvider, locationRepositoryProvider, analyticsServiceProvider);
  }

  /** Proxies {@link ViewModule#providesViewItemFactory(Configuration, IAdStateManager, WeatherFeedRepository, RatingsCardManager, ReadStoriesRepository, CardConfigurationRepository, SimpleWeatherRepository, LocationRepository, AnalyticsService)}. */
  public static NewsViewItemFactory proxyProvidesViewItemFactory(ViewModule instance,
      Configuration config, IAdStateManager adStateManager,
      WeatherFeedRepository weatherFeedRepository, RatingsCardManager ratingsCardManager,
      ReadStoriesRepository readStoriesRepository,
      CardConfigurationRepository cardConfigurationRepository,
      SimpleWeatherRepository weatherRepository, LocationRepository locationRepository,
      AnalyticsService analyticsService) {
    // Skips the providers and the null check. The caller's values go straight to the module, which
    // still builds a new NewsViewItemFactoryImpl on every call.
    return instance.providesViewItemFactory(config, adStateManager, weatherFeedRepository, ratingsCardManager, readStoriesRepository, cardConfigurationRepository, weatherRepository, locationRepository, analyticsService);
  }
}
