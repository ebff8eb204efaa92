/*
 * Yields the NewsFeedRepository used for bookmarks. It hands a Store of NewsFeed keyed by
 * FeedStoreKey to RepositoryModule's bookmarks-feed method.
 */
package com.fenbevex.newsapps.dagger;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.model.news.NewsFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesBookmarksFeedRepository$app_wxyzReleaseFactory
    implements Factory<NewsFeedRepository> {
  private final RepositoryModule module;

  /**
   * Same Store type that the deep-link and general feed factories take. Which store each one
   * receives is decided by the bindings, not here.
   */
  private final Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider;

  public RepositoryModule_ProvidesBookmarksFeedRepository$app_wxyzReleaseFactory(
      RepositoryModule module, Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider) {
    this.module = module;
    this.feedStoreProvider = feedStoreProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // Fetches the store on each call and builds a fresh repository through the module. A null
    // result is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesBookmarksFeedRepository$app_wxyzRelease(feedStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedRepository>
      create(
          RepositoryModule module, Provider<Store<NewsFeed, FeedStoreKey>> feedStoreProvider) {
    return new RepositoryModule_ProvidesBookmarksFeedRepository$app_wxyzReleaseFactory(
        module, feedStoreProvider);
  }
}
