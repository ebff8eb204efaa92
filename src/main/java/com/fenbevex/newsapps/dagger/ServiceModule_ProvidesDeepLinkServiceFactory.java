/*
 * Supplies a DeepLinkStoryService by passing a Retrofit instance from retrofitProvider to the
 * module's providesDeepLinkService method. get resolves Retrofit and calls the module on every
 * request and rejects a null result, while the static proxy calls the module directly with a
 * caller-supplied Retrofit.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.DeepLinkStoryService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesDeepLinkServiceFactory implements Factory<DeepLinkStoryService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesDeepLinkServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeepLinkStoryService get() {
    // Nothing is cached here, so two calls to get call the module twice. A null return fails with
    // a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesDeepLinkService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeepLinkStoryService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesDeepLinkServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesDeepLinkService(Retrofit)}. */
  public static DeepLinkStoryService proxyProvidesDeepLinkService(ServiceModule instance,
      Retrofit retrofit) {
    // No null check is made on this path, so callers of the proxy must handle a null result
    // themselves.
    return instance.providesDeepLinkService(retrofit);
  }
}
