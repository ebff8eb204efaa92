/*
 * Supplies a ClosingsFeedService by passing a Retrofit instance from retrofitProvider to the
 * module's providesClosingsService method. get resolves Retrofit on each call and rejects a null
 * result, while the static proxy calls the module method directly with a Retrofit the caller
 * supplies.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.ClosingsFeedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesClosingsServiceFactory implements Factory<ClosingsFeedService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesClosingsServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ClosingsFeedService get() {
    // Retrofit is looked up at call time, so each get may receive whatever instance the provider
    // returns at that moment. A null service from the module causes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.providesClosingsService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClosingsFeedService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesClosingsServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesClosingsService(Retrofit)}. */
  public static ClosingsFeedService proxyProvidesClosingsService(ServiceModule instance,
      Retrofit retrofit) {
    // Unlike get, this path has no null check, so a null from the module is returned to the caller
    // unchanged.
    return instance.providesClosingsService(retrofit);
  }
}
