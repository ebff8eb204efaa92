/*
 * Supplies an IUserhubManager by taking six dependencies from their providers on each get() call
 * and passing them to UserHubModule.providesUserhubManager. The factory holds only the module and
 * the providers, so nothing is built until get() runs. Each call asks every provider again, and
 * whether that gives new or shared instances depends on how those providers were bound. create()
 * builds the factory. proxyProvidesUserhubManager calls the module method directly with values
 * already resolved and skips the null check that get() applies.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserHubModule_ProvidesUserhubManagerFactory implements Factory<IUserhubManager> {
  /**
   * Module whose providesUserhubManager builds the manager; the factory only gathers its
   * arguments.
   */
  private final UserHubModule module;

  private final Provider<Userhub> userhubProvider;

  private final Provider<UserhubService> userhubServiceProvider;

  private final Provider<UserhubSessionRepository> sessionRepositoryProvider;

  private final Provider<UserhubSessionResourcesRepository> resourcesRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<BookmarksRepository> bookmarksRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is created before get() asks for
   * one.
   */
  public UserHubModule_ProvidesUserhubManagerFactory(UserHubModule module, Provider<Userhub> userhubProvider, Provider<UserhubService> userhubServiceProvider, Provider<UserhubSessionRepository> sessionRepositoryProvider, Provider<UserhubSessionResourcesRepository> resourcesRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<BookmarksRepository> bookmarksRepositoryProvider) {
    this.module = module;
    this.userhubProvider = userhubProvider;
    this.userhubServiceProvider = userhubServiceProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.bookmarksRepositoryProvider = bookmarksRepositoryProvider;
  }

  @Override
  public IUserhubManager get() {
    // Arguments are fetched in the module method's parameter order. A null result throws
    // NullPointerException with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.providesUserhubManager(userhubProvider.get(), userhubServiceProvider.get(), sessionRepositoryProvider.get(), resourcesRepositoryProvider.get(), sharedPreferencesProvider.get(), bookmarksRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build the factory; it does the same as the constructor.
   */
  public static Factory<IUserhubManager> create(UserHubModule module, Provider<Userhub> userhubProvider, Provider<UserhubService> userhubServiceProvider, Provider<UserhubSessionRepository> sessionRepositoryProvider, Provider<UserhubSessionResourcesRepository> resourcesRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<BookmarksRepository> bookmarksRepositoryProvider) {
    return new UserHubModule_ProvidesUserhubManagerFactory(module, userhubProvider, userhubServiceProvider, sessionRepositoryProvider, resourcesRepositoryProvider, sharedPreferencesProvider, bookmarksRepositoryProvider);
  }

  /**
   * Calls the module method with ready values and returns its result unchecked, so a null from the
   * module comes back as null.
   */
  public static IUserhubManager proxyProvidesUserhubManager(UserHubModule instance, Userhub userhub, UserhubService userhubService, UserhubSessionRepository sessionRepository, UserhubSessionResourcesRepository resourcesRepository, SharedPreferences sharedPreferences, BookmarksRepository bookmarksRepository) {
    return instance.providesUserhubManager(userhub, userhubService, sessionRepository, resourcesRepository, sharedPreferences, bookmarksRepository);
  }
}
