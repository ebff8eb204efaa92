/*
 * Supplies a WeatherFeedService by passing a Retrofit instance from retrofitProvider to the
 * module's providesWeatherFeedService method. get performs the lookup and module call on every
 * request and rejects a null result, while the static proxy calls the module directly with a
 * Retrofit the caller supplies.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.WeatherFeedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesWeatherFeedServiceFactory implements Factory<WeatherFeedService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesWeatherFeedServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WeatherFeedService get() {
    // Retrofit is fetched per call, and the module builds a new result each time get runs. If the
    // module returns null, a NullPointerException with this message is thrown.
    return Preconditions.checkNotNull(
        module.providesWeatherFeedService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeatherFeedService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesWeatherFeedServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesWeatherFeedService(Retrofit)}. */
  public static WeatherFeedService proxyProvidesWeatherFeedService(ServiceModule instance,
      Retrofit retrofit) {
    // There is no null check on this route, so a null from the module is returned unchanged.
    return instance.providesWeatherFeedService(retrofit);
  }
}
