/*
 * Dagger factory for ConfigUpdateService. It takes a RemoteConfigurationManager, a
 * RatingsCardManager and a BookmarksRepository from three providers and passes them, in that
 * order, to ApplicationModule.providesConfigUpdateService. Each get() resolves all three providers
 * before the module call, so each one must be assigned before this factory is created. A null
 * result is rejected with NullPointerException, and the component caches the service through
 * DoubleCheck.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidesConfigUpdateServiceFactory implements Factory<ConfigUpdateService> {
  private final ApplicationModule module;

  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  private final Provider<BookmarksRepository> bookmarksRepositoryProvider;

  public ApplicationModule_ProvidesConfigUpdateServiceFactory(ApplicationModule module, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<RatingsCardManager> ratingsCardManagerProvider, Provider<BookmarksRepository> bookmarksRepositoryProvider) {
    this.module = module;
    this.remoteConfigurationManagerProvider = remoteConfigurationManagerProvider;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
    this.bookmarksRepositoryProvider = bookmarksRepositoryProvider;
  }

  @Override
  public ConfigUpdateService get() {
    // Java evaluates the three get() calls left to right, so if none exists yet, the remote
    // configuration manager is built before the ratings card manager, and both before the
    // bookmarks repository.
    return Preconditions.checkNotNull(
        module.providesConfigUpdateService(remoteConfigurationManagerProvider.get(), ratingsCardManagerProvider.get(), bookmarksRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigUpdateService> create(ApplicationModule module, Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider, Provider<RatingsCardManager> ratingsCardManagerProvider, Provider<BookmarksRepository> bookmarksRepositoryProvider) {
    return new ApplicationModule_ProvidesConfigUpdateServiceFactory(module, remoteConfigurationManagerProvider, ratingsCardManagerProvider, bookmarksRepositoryProvider);
  }

  /**
   * Direct call with ready instances; it skips the providers and the non-null check that get()
   * applies.
   */
  public static ConfigUpdateService proxyProvidesConfigUpdateService(ApplicationModule instance, RemoteConfigurationManager remoteConfigurationManager, RatingsCardManager ratingsCardManager, BookmarksRepository bookmarksRepository) {
    return instance.providesConfigUpdateService(remoteConfigurationManager, ratingsCardManager, bookmarksRepository);
  }
}
