/*
 * Supplies a NewsFeedRepository by taking another NewsFeedRepository from searchRepositoryProvider
 * and passing it into the module's providesVideoSearchRepository$app_wxyzRelease method. The
 * result is a repository of this type built on top of another instance of the same type.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesVideoSearchRepository$app_wxyzReleaseFactory implements Factory<NewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<NewsFeedRepository> searchRepositoryProvider;

  public RepositoryModule_ProvidesVideoSearchRepository$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<NewsFeedRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // The input repository is fetched and the module is called anew on every get. A null return
    // from the module becomes a NullPointerException with this message and never reaches the
    // caller.
    return Preconditions.checkNotNull(
        module.providesVideoSearchRepository$app_wxyzRelease(searchRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFeedRepository> create(RepositoryModule module,
      Provider<NewsFeedRepository> searchRepositoryProvider) {
    return new RepositoryModule_ProvidesVideoSearchRepository$app_wxyzReleaseFactory(module, searchRepositoryProvider);
  }
}
