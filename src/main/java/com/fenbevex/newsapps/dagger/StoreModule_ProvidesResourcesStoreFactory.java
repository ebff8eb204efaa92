/*
 * Provides the Store that maps a UserhubResourcesKey to a UserhubResourcesResponse.
 * StoreModule.providesResourcesStore builds it from a Context and a UserhubService. The providers
 * are saved at construction and read on every get(), which calls the module again each time.
 * UserHubModule_ProvidesResourceRepositoryFactory takes a provider of this same Store type as one
 * of its inputs.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesResourcesStoreFactory implements Factory<Store<UserhubResourcesResponse, UserhubResourcesKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserhubService> userhubServiceProvider;

  public StoreModule_ProvidesResourcesStoreFactory(StoreModule module,
      Provider<Context> contextProvider, Provider<UserhubService> userhubServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userhubServiceProvider = userhubServiceProvider;
  }

  @Override
  public Store<UserhubResourcesResponse, UserhubResourcesKey> get() {
    // Rejects a null Store with a NullPointerException, so code that depends on it never receives
    // null from get().
    return Preconditions.checkNotNull(
        module.providesResourcesStore(contextProvider.get(), userhubServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<UserhubResourcesResponse, UserhubResourcesKey>> create(
      StoreModule module, Provider<Context> contextProvider,
      Provider<UserhubService> userhubServiceProvider) {
    return new StoreModule_ProvidesResourcesStoreFactory(module, contextProvider, userhubServiceProvider);
  }

  /** Proxies {@link StoreModule#providesResourcesStore(Context, UserhubService)}. */
  public static Store<UserhubResourcesResponse, UserhubResourcesKey> proxyProvidesResourcesStore(
      StoreModule instance, Context context, UserhubService userhubService) {
    // Forwards the given arguments to the module and returns its result unchecked, even if that
    // result is null.
    return instance.providesResourcesStore(context, userhubService);
  }
}
