/*
 * Creates a StoreKeyRepository of FeedStoreKey by passing a Context from its provider to
 * StoreModule.providesStoreKeyRepository. Each get() fetches the Context and calls the module
 * again, so this factory holds no repository of its own.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesStoreKeyRepositoryFactory implements Factory<StoreKeyRepository<FeedStoreKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  public StoreModule_ProvidesStoreKeyRepositoryFactory(StoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreKeyRepository<FeedStoreKey> get() {
    // A null result from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesStoreKeyRepository(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoreKeyRepository<FeedStoreKey>> create(StoreModule module,
      Provider<Context> contextProvider) {
    return new StoreModule_ProvidesStoreKeyRepositoryFactory(module, contextProvider);
  }

  /** Proxies {@link StoreModule#providesStoreKeyRepository(Context)}. */
  public static StoreKeyRepository<FeedStoreKey> proxyProvidesStoreKeyRepository(StoreModule instance,
      Context context) {
    // Calls the module with a Context supplied by the caller, without the null check that get()
    // performs.
    return instance.providesStoreKeyRepository(context);
  }
}
