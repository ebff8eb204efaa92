/*
 * Supplies a NewsFeedService by passing a Retrofit instance from retrofitProvider to the module's
 * providesNewsFeedService method. get does the provider lookup and module call on every request
 * and rejects null, while the static proxy calls the module method directly with a Retrofit the
 * caller supplies.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.NewsFeedService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesNewsFeedServiceFactory implements Factory<NewsFeedService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesNewsFeedServiceFactory(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsFeedService get() {
    // Resolving Retrofit inside get means the provider is consulted per request, not once at
    // construction. A null service from the module triggers a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providesNewsFeedService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedService> create(ServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesNewsFeedServiceFactory(module, retrofitProvider);
  }

  /** Proxies {@link ServiceModule#providesNewsFeedService(Retrofit)}. */
  public static NewsFeedService proxyProvidesNewsFeedService(ServiceModule instance,
      Retrofit retrofit) {
    // This route skips the null check that get applies, so a null return from the module passes
    // straight through.
    return instance.providesNewsFeedService(retrofit);
  }
}
