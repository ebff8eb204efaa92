/*
 * Produces a NewsFeedRepository that draws on closings data. It resolves the Configuration,
 * another NewsFeedRepository and a closings Store keyed by URLKey, then passes them to
 * RepositoryModule's closings-feed method. The factory itself does no combining, because all
 * construction lives in the module method.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideNewsWithClosingsFeedRepository$app_wxyzReleaseFactory
    implements Factory<NewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Configuration> configurationProvider;

  /**
   * Feed repository taken as an input to the one built here.
   */
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  /**
   * Store that loads ClosingsResponse values by URLKey and is handed over as is.
   */
  private final Provider<Store<ClosingsResponse, URLKey>> closingsStoreProvider;

  public RepositoryModule_ProvideNewsWithClosingsFeedRepository$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<Store<ClosingsResponse, URLKey>> closingsStoreProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.closingsStoreProvider = closingsStoreProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // Resolves the three providers on each call in declared order. A null module result is
    // rejected with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideNewsWithClosingsFeedRepository$app_wxyzRelease(
            configurationProvider.get(),
            newsFeedRepositoryProvider.get(),
            closingsStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedRepository> create(
      RepositoryModule module,
      Provider<Configuration> configurationProvider,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<Store<ClosingsResponse, URLKey>> closingsStoreProvider) {
    // Only captures the arguments; resolution is deferred to get().
    return new RepositoryModule_ProvideNewsWithClosingsFeedRepository$app_wxyzReleaseFactory(
        module, configurationProvider, newsFeedRepositoryProvider, closingsStoreProvider);
  }
}
