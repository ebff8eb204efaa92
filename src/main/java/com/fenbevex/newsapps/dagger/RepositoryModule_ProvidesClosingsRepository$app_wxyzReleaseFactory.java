/*
 * Creates the ClosingsRepository by passing the app Configuration and a Store of ClosingsResponse
 * keyed by URLKey to RepositoryModule's closings method. The closings feed factory depends on a
 * Store of this same type.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesClosingsRepository$app_wxyzReleaseFactory
    implements Factory<ClosingsRepository> {
  private final RepositoryModule module;

  private final Provider<Configuration> configurationProvider;

  /**
   * Loads ClosingsResponse objects by URLKey and is handed to the module without wrapping.
   */
  private final Provider<Store<ClosingsResponse, URLKey>> storeProvider;

  public RepositoryModule_ProvidesClosingsRepository$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<Store<ClosingsResponse, URLKey>> storeProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ClosingsRepository get() {
    // On every call the Configuration is resolved before the store. A null repository from the
    // module ends in a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesClosingsRepository$app_wxyzRelease(
            configurationProvider.get(), storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ClosingsRepository> create(
      RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<Store<ClosingsResponse, URLKey>> storeProvider) {
    // Captures references only; providers are first queried in get().
    return new RepositoryModule_ProvidesClosingsRepository$app_wxyzReleaseFactory(
        module, configurationProvider, storeProvider);
  }
}
