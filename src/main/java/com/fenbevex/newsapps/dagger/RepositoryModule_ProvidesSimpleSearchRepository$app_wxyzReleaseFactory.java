/*
 * Builds the search variant of SimpleNewsFeedRepository by passing Urls, a NewsFeedRepository, a
 * FeedStoreKey store-key repository and a RemoveAdsFunction to
 * providesSimpleSearchRepository$app_wxyzRelease. It has the same inputs as the video variant but
 * calls a different module method. Nothing is resolved or cached at construction, so each get call
 * produces its result from fresh provider reads.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSimpleSearchRepository$app_wxyzReleaseFactory implements Factory<SimpleNewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Urls> urlsProvider;

  /**
   * Source of the underlying NewsFeedRepository. Which repository instance arrives here depends on
   * how this provider was bound.
   */
  private final Provider<NewsFeedRepository> repositoryProvider;

  private final Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider;

  private final Provider<RemoveAdsFunction> removeAdsFunctionProvider;

  public RepositoryModule_ProvidesSimpleSearchRepository$app_wxyzReleaseFactory(
      RepositoryModule module, Provider<Urls> urlsProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.removeAdsFunctionProvider = removeAdsFunctionProvider;
  }

  /**
   * Reads the four providers in parameter order and forwards them. A null return from the module
   * is turned into a NullPointerException.
   */
  @Override
  public SimpleNewsFeedRepository get() {
    return Preconditions.checkNotNull(module.providesSimpleSearchRepository$app_wxyzRelease(urlsProvider.get(), repositoryProvider.get(), keyRepositoryProvider.get(), removeAdsFunctionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the constructor and exposes the result only as Factory.
   */
  public static Factory<SimpleNewsFeedRepository> create(RepositoryModule module,
      Provider<Urls> urlsProvider, Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    return new RepositoryModule_ProvidesSimpleSearchRepository$app_wxyzReleaseFactory(module, urlsProvider, repositoryProvider, keyRepositoryProvider, removeAdsFunctionProvider);
  }
}
