/*
 * Supplies the UserhubSessionRepository by taking SharedPreferences from its provider and passing
 * it to UserHubModule.providesSessionRepository, which wraps it in a UserhubSessionRepositoryImpl.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserHubModule_ProvidesSessionRepositoryFactory implements Factory<UserhubSessionRepository> {
  private final UserHubModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserHubModule_ProvidesSessionRepositoryFactory(UserHubModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserhubSessionRepository get() {
    // Each call asks the provider again and then calls the module; a null result becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesSessionRepository(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserhubSessionRepository> create(UserHubModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UserHubModule_ProvidesSessionRepositoryFactory(module, sharedPreferencesProvider);
  }

  /**
   * Calls the module method directly with the given SharedPreferences, with no provider lookup and
   * no null check.
   */
  public static UserhubSessionRepository proxyProvidesSessionRepository(UserHubModule instance, SharedPreferences sharedPreferences) {
    return instance.providesSessionRepository(sharedPreferences);
  }
}
