/*
 * Hands out the BookmarksService by calling ServiceModule.providesBookmarksService with the
 * Retrofit instance taken from its provider on each get call, and rejects a null return.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.service.BookmarksService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceModule_ProvidesBookmarksServiceFactory implements Factory<BookmarksService> {
  private final ServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ServiceModule_ProvidesBookmarksServiceFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BookmarksService get() {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesBookmarksService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarksService> create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new ServiceModule_ProvidesBookmarksServiceFactory(module, retrofitProvider);
  }

  /**
   * Calls the module method directly with a ready Retrofit instance, skipping both the provider
   * lookup and the null check that get applies.
   */
  public static BookmarksService proxyProvidesBookmarksService(ServiceModule instance, Retrofit retrofit) {
    return instance.providesBookmarksService(retrofit);
  }
}
