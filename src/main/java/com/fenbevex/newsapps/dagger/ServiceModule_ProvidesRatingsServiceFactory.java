/*
 * Supplies a RatingsConfigurationService by passing a Retrofit instance from retrofitProvider to
 * the module's providesRatingsService method. get repeats the lookup and the module call on every
 * request and rejects a null result, while the static proxy calls the module directly with a
 * Retrofit the caller supplies.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.RatingsConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesRatingsServiceFactory implements Factory<RatingsConfigurationService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesRatingsServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RatingsConfigurationService get() {
    // The factory stores no service, so two calls to get mean two module calls. If the module
    // returns null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesRatingsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingsConfigurationService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesRatingsServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesRatingsService(Retrofit)}. */
  public static RatingsConfigurationService proxyProvidesRatingsService(ServiceModule instance,
      Retrofit retrofit) {
    // No null check is applied here, so a caller using the proxy sees a null result directly.
    return instance.providesRatingsService(retrofit);
  }
}
