/*
 * Supplies a RemoteConfigurationService by passing a Retrofit instance from retrofitProvider to
 * the module's providesRemoteConfigService method. get resolves Retrofit and calls the module on
 * each request and rejects a null result, while the static proxy calls the module directly with a
 * Retrofit the caller supplies and skips that check.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.RemoteConfigurationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesRemoteConfigServiceFactory implements Factory<RemoteConfigurationService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesRemoteConfigServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteConfigurationService get() {
    // The Retrofit lookup happens inside get rather than in the constructor, so the provider only
    // has to be able to supply a value at request time. A null service from the module becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesRemoteConfigService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteConfigurationService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesRemoteConfigServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesRemoteConfigService(Retrofit)}. */
  public static RemoteConfigurationService proxyProvidesRemoteConfigService(ServiceModule instance,
      Retrofit retrofit) {
    // This path returns the module's result as is, so a null passes through unchecked.
    return instance.providesRemoteConfigService(retrofit);
  }
}
