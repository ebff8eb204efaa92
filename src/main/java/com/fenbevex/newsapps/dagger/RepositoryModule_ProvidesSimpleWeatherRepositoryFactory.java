/*
 * Supplies a SimpleWeatherRepository by resolving a LocationRepository and a WeatherFeedRepository
 * and passing both to providesSimpleWeatherRepository. Both providers are stored at construction
 * and read only inside get, and each get call creates a new result with nothing cached.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSimpleWeatherRepositoryFactory implements Factory<SimpleWeatherRepository> {
  private final RepositoryModule module;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<WeatherFeedRepository> weatherFeedRepositoryProvider;

  public RepositoryModule_ProvidesSimpleWeatherRepositoryFactory(RepositoryModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider) {
    this.module = module;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.weatherFeedRepositoryProvider = weatherFeedRepositoryProvider;
  }

  /**
   * Location is resolved before the weather feed, matching the module parameters. A null return
   * becomes a NullPointerException with the quoted message.
   */
  @Override
  public SimpleWeatherRepository get() {
    return Preconditions.checkNotNull(module.providesSimpleWeatherRepository(locationRepositoryProvider.get(), weatherFeedRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its three arguments to the constructor and returns the result as Factory.
   */
  public static Factory<SimpleWeatherRepository> create(RepositoryModule module,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider) {
    return new RepositoryModule_ProvidesSimpleWeatherRepositoryFactory(module, locationRepositoryProvider, weatherFeedRepositoryProvider);
  }
}
