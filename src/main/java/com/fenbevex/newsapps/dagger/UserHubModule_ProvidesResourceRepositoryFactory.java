/*
 * Produces a UserhubSessionResourcesRepository. It passes the Userhub configuration and a Store of
 * UserhubResourcesResponse keyed by UserhubResourcesKey to
 * UserHubModule.providesResourceRepository. The Store comes through a provider, so which instance
 * is used depends on how that provider was wired. This factory only calls the provider's get()
 * when a repository is requested. Each request fetches both inputs and calls the module again.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.userhub.UserhubResourcesKey;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserHubModule_ProvidesResourceRepositoryFactory implements Factory<UserhubSessionResourcesRepository> {
  private final UserHubModule module;

  private final Provider<Userhub> userhubProvider;

  private final Provider<Store<UserhubResourcesResponse, UserhubResourcesKey>> storeProvider;

  public UserHubModule_ProvidesResourceRepositoryFactory(UserHubModule module,
      Provider<Userhub> userhubProvider,
      Provider<Store<UserhubResourcesResponse, UserhubResourcesKey>> storeProvider) {
    this.module = module;
    this.userhubProvider = userhubProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public UserhubSessionResourcesRepository get() {
    // Userhub is fetched before the Store. If the module returns a null repository, a
    // NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(
        module.providesResourceRepository(userhubProvider.get(), storeProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserhubSessionResourcesRepository> create(UserHubModule module,
      Provider<Userhub> userhubProvider,
      Provider<Store<UserhubResourcesResponse, UserhubResourcesKey>> storeProvider) {
    return new UserHubModule_ProvidesResourceRepositoryFactory(module, userhubProvider, storeProvider);
  }

  /** Proxies {@link UserHubModule#providesResourceRepository(Userhub, Store)}. */
  public static UserhubSessionResourcesRepository proxyProvidesResourceRepository(
      UserHubModule instance, Userhub userhub,
      Store<UserhubResourcesResponse, UserhubResourcesKey> store) {
    // Forwards arguments the caller already has to the module, without checking the result for
    // null.
    return instance.providesResourceRepository(userhub, store);
  }
}
