/*
 * Supplies a SearchService by passing a Retrofit instance from retrofitProvider to the module's
 * providesSearchService method. get repeats the lookup and the module call on every request and
 * rejects null, while the static proxy calls the module directly with a Retrofit the caller
 * supplies.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesSearchServiceFactory implements Factory<SearchService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesSearchServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchService get() {
    // Each get consults the provider and the module afresh, so nothing is cached at this level. A
    // null result from the module raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesSearchService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesSearchServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesSearchService(Retrofit)}. */
  public static SearchService proxyProvidesSearchService(ServiceModule instance,
      Retrofit retrofit) {
    // Unlike get, the proxy applies no null check, so a null service reaches the caller.
    return instance.providesSearchService(retrofit);
  }
}
