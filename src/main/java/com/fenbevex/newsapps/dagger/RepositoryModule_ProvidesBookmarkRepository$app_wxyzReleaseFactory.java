/*
 * Assembles a BookmarksRepository from eight dependencies: the app Context, the Userhub and
 * Bookmarks configuration, a NewsFeedRepository, a StoreKeyRepository of FeedStoreKey, the
 * BookmarksService, SharedPreferences and the UserhubSessionRepository. Each get() resolves every
 * provider and passes the values by position to RepositoryModule's bookmark method. Because of
 * that, the field, constructor, create and get argument orders must all stay aligned. create is a
 * plain constructor call exposed as a static entry point.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.service.BookmarksService;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesBookmarkRepository$app_wxyzReleaseFactory
    implements Factory<BookmarksRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  /**
   * Userhub and Bookmarks configuration models arrive as their own bindings and are passed
   * straight to the module.
   */
  private final Provider<Userhub> userhubProvider;

  private final Provider<Bookmarks> bookmarksProvider;

  private final Provider<NewsFeedRepository> repositoryProvider;

  /**
   * Repository of FeedStoreKey values, passed through to the module method unchanged.
   */
  private final Provider<StoreKeyRepository<FeedStoreKey>> storeKeyStoreKeyRepositoryProvider;

  private final Provider<BookmarksService> serviceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<UserhubSessionRepository> sessionRepositoryProvider;

  /**
   * Stores the module and all eight providers without calling any of them, so building the factory
   * cannot fail on a dependency that is unavailable.
   */
  public RepositoryModule_ProvidesBookmarkRepository$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Userhub> userhubProvider,
      Provider<Bookmarks> bookmarksProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> storeKeyStoreKeyRepositoryProvider,
      Provider<BookmarksService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserhubSessionRepository> sessionRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userhubProvider = userhubProvider;
    this.bookmarksProvider = bookmarksProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeKeyStoreKeyRepositoryProvider = storeKeyStoreKeyRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
  }

  @Override
  public BookmarksRepository get() {
    // Resolves the providers in this order: context, userhub, bookmarks, feed repository, store
    // keys, service, preferences, session repository. Any provider that throws stops construction
    // before the module runs. A null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesBookmarkRepository$app_wxyzRelease(
            contextProvider.get(),
            userhubProvider.get(),
            bookmarksProvider.get(),
            repositoryProvider.get(),
            storeKeyStoreKeyRepositoryProvider.get(),
            serviceProvider.get(),
            sharedPreferencesProvider.get(),
            sessionRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BookmarksRepository> create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Userhub> userhubProvider,
      Provider<Bookmarks> bookmarksProvider,
      Provider<NewsFeedRepository> repositoryProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> storeKeyStoreKeyRepositoryProvider,
      Provider<BookmarksService> serviceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<UserhubSessionRepository> sessionRepositoryProvider) {
    // Forwards unchanged to the constructor; nothing is resolved or validated here.
    return new RepositoryModule_ProvidesBookmarkRepository$app_wxyzReleaseFactory(
        module,
        contextProvider,
        userhubProvider,
        bookmarksProvider,
        repositoryProvider,
        storeKeyStoreKeyRepositoryProvider,
        serviceProvider,
        sharedPreferencesProvider,
        sessionRepositoryProvider);
  }
}
