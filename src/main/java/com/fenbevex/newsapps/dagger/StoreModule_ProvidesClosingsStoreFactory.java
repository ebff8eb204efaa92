/*
 * Supplies the Store of ClosingsResponse keyed by URLKey by resolving a Context and the
 * ClosingsFeedService from their providers and calling StoreModule.providesClosingsStore. Each get
 * call builds a Store through the module again, so whether the app keeps a single Store depends on
 * how the component uses this factory.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.service.ClosingsFeedService;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesClosingsStoreFactory implements Factory<Store<ClosingsResponse, URLKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ClosingsFeedService> closingsFeedServiceProvider;

  public StoreModule_ProvidesClosingsStoreFactory(StoreModule module, Provider<Context> contextProvider, Provider<ClosingsFeedService> closingsFeedServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.closingsFeedServiceProvider = closingsFeedServiceProvider;
  }

  @Override
  public Store<ClosingsResponse, URLKey> get() {
    // Providers resolve in argument order; a null module result ends in a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.providesClosingsStore(contextProvider.get(), closingsFeedServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<ClosingsResponse, URLKey>> create(StoreModule module, Provider<Context> contextProvider, Provider<ClosingsFeedService> closingsFeedServiceProvider) {
    return new StoreModule_ProvidesClosingsStoreFactory(module, contextProvider, closingsFeedServiceProvider);
  }

  /**
   * Calls the module directly with resolved arguments, skipping the providers and the null check.
   */
  public static Store<ClosingsResponse, URLKey> proxyProvidesClosingsStore(StoreModule instance, Context context, ClosingsFeedService closingsFeedService) {
    return instance.providesClosingsStore(context, closingsFeedService);
  }
}
