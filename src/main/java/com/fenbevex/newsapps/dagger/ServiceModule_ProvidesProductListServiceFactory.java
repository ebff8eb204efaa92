/*
 * Supplies a ProductListService by passing a Retrofit instance from retrofitProvider to the
 * module's providesProductListService method. get resolves Retrofit and calls the module on every
 * request and rejects null, while the static proxy calls the module directly with a Retrofit the
 * caller supplies.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.ProductListService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesProductListServiceFactory implements Factory<ProductListService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesProductListServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProductListService get() {
    // Retrofit is resolved per call, so the provider decides on each request which instance is
    // used. A null return from the module produces a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesProductListService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductListService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesProductListServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesProductListService(Retrofit)}. */
  public static ProductListService proxyProvidesProductListService(ServiceModule instance,
      Retrofit retrofit) {
    // Unlike get, this path returns whatever the module gives, including null, without any check.
    return instance.providesProductListService(retrofit);
  }
}
