/*
 * Builds the sections variant of SimpleNewsFeedRepository from Urls, Bookmarks, a
 * NewsFeedRepository, a FeedStoreKey store-key repository and a function that maps a List of
 * NewsFeed to another List of NewsFeed. Unlike the other simple-feed factories, it takes Bookmarks
 * and this list function and no RemoveAdsFunction. The module method
 * providesSimpleSectionsFeedRepository$app_wxyzRelease does the combining, and this class only
 * defers and repeats that call on every get.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.model.news.NewsFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSimpleSectionsFeedRepository$app_wxyzReleaseFactory implements Factory<SimpleNewsFeedRepository> {
  private final RepositoryModule module;

  private final Provider<Urls> urlsProvider;

  private final Provider<Bookmarks> bookmarksProvider;

  private final Provider<NewsFeedRepository> repositoryProvider;

  private final Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider;

  /**
   * RxJava Function over whole feed lists, passed through untouched; its behaviour is set by
   * whatever is bound to this provider.
   */
  private final Provider<Function<List<NewsFeed>, List<NewsFeed>>> feedParsingFunctionProvider;

  public RepositoryModule_ProvidesSimpleSectionsFeedRepository$app_wxyzReleaseFactory(
      RepositoryModule module, Provider<Urls> urlsProvider,
      Provider<Bookmarks> bookmarksProvider, Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<Function<List<NewsFeed>, List<NewsFeed>>> feedParsingFunctionProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.bookmarksProvider = bookmarksProvider;
    this.repositoryProvider = repositoryProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.feedParsingFunctionProvider = feedParsingFunctionProvider;
  }

  /**
   * Providers are read in the order urls, bookmarks, repository, key repository, function,
   * matching the module signature. A null result fails with a NullPointerException.
   */
  @Override
  public SimpleNewsFeedRepository get() {
    return Preconditions.checkNotNull(module.providesSimpleSectionsFeedRepository$app_wxyzRelease(urlsProvider.get(), bookmarksProvider.get(), repositoryProvider.get(), keyRepositoryProvider.get(), feedParsingFunctionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor with the same six arguments, typed as Factory.
   */
  public static Factory<SimpleNewsFeedRepository> create(RepositoryModule module,
      Provider<Urls> urlsProvider, Provider<Bookmarks> bookmarksProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<Function<List<NewsFeed>, List<NewsFeed>>> feedParsingFunctionProvider) {
    return new RepositoryModule_ProvidesSimpleSectionsFeedRepository$app_wxyzReleaseFactory(module, urlsProvider, bookmarksProvider, repositoryProvider, keyRepositoryProvider, feedParsingFunctionProvider);
  }
}
