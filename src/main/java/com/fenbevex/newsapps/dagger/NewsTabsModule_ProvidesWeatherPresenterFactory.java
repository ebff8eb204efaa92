/*
 * Supplies a WeatherTabPresenter to a Dagger graph. It holds providers for the context,
 * configuration, weather feed repository, location repository, address update service and
 * analytics service. Each get() resolves them in that order and passes them to
 * NewsTabsModule.providesWeatherPresenter. create() wires the factory, and the static proxy calls
 * the module with values the caller already has. Only get() checks that the module did not return
 * null.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsTabsModule_ProvidesWeatherPresenterFactory
    implements Factory<WeatherTabPresenter> {
  private final NewsTabsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Supplies the weather feed repository; it is passed to the module third, after the context and
   * configuration.
   */
  private final Provider<WeatherFeedRepository> repositoryProvider;

  /**
   * Supplies the location repository, which sits between the weather repository and the address
   * update service in the module's parameter order.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Supplies the AddressUpdateService; the same type is also an input of the NewsTabsFactory
   * provider, so both can receive the same instance if the graph scopes it.
   */
  private final Provider<AddressUpdateService> addressUpdateServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only assigns fields; none of the providers is resolved at construction, and a null provider
   * fails only when get() calls it.
   */
  public NewsTabsModule_ProvidesWeatherPresenterFactory(
      NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<WeatherFeedRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.repositoryProvider = repositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.addressUpdateServiceProvider = addressUpdateServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public WeatherTabPresenter get() {
    // Each call re-queries all six providers left to right and calls the module again, so this
    // class holds no presenter between calls. A provider that throws stops the sequence, and a
    // null presenter raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesWeatherPresenter(
            contextProvider.get(),
            configurationProvider.get(),
            repositoryProvider.get(),
            locationRepositoryProvider.get(),
            addressUpdateServiceProvider.get(),
            analyticsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wiring method; it passes its arguments unchanged, in order, to the constructor.
   */
  public static Factory<WeatherTabPresenter> create(
      NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<WeatherFeedRepository> repositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new NewsTabsModule_ProvidesWeatherPresenterFactory(
        module,
        contextProvider,
        configurationProvider,
        repositoryProvider,
        locationRepositoryProvider,
        addressUpdateServiceProvider,
        analyticsServiceProvider);
  }

  /**
   * Proxies {@link
   * NewsTabsModule#providesWeatherPresenter(Context, Configuration,
   * WeatherFeedRepository, LocationRepository, AddressUpdateService, AnalyticsService)}.
   */
  public static WeatherTabPresenter proxyProvidesWeatherPresenter(
      NewsTabsModule instance,
      Context context,
      Configuration configuration,
      WeatherFeedRepository weatherFeedRepository,
      LocationRepository locationRepository,
      AddressUpdateService addressUpdateService,
      AnalyticsService newsAppsAnalyticsService) {
    // Calls the module directly with resolved values, skipping providers and the null check, so
    // the module's result is returned exactly as it is.
    return instance.providesWeatherPresenter(
        context,
        configuration,
        weatherFeedRepository,
        locationRepository,
        addressUpdateService,
        newsAppsAnalyticsService);
  }
}
