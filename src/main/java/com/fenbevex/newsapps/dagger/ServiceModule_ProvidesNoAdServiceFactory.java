/*
 * Supplies a NoAdsService by passing a Retrofit instance from retrofitProvider to the module's
 * providesNoAdService method. get repeats the lookup and the module call on each request and
 * rejects null, while the static proxy lets a caller supply Retrofit and calls the module
 * directly.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.NoAdsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesNoAdServiceFactory implements Factory<NoAdsService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesNoAdServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NoAdsService get() {
    // The module is called again on every get, so this factory keeps no instance. A null service
    // from the module causes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesNoAdService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NoAdsService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesNoAdServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesNoAdService(Retrofit)}. */
  public static NoAdsService proxyProvidesNoAdService(ServiceModule instance, Retrofit retrofit) {
    // There is no null check here, so a null from the module is returned as is.
    return instance.providesNoAdService(retrofit);
  }
}
