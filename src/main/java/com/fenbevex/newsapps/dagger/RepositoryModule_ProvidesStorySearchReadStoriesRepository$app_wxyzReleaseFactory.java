/*
 * Supplies a ReadStoriesRepository for story search, built from SharedPreferences by
 * providesStorySearchReadStoriesRepository$app_wxyzRelease. The preferences provider is read only
 * when get runs, and each call invokes the module method again.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.ReadStoriesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesStorySearchReadStoriesRepository$app_wxyzReleaseFactory implements Factory<ReadStoriesRepository> {
  private final RepositoryModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public RepositoryModule_ProvidesStorySearchReadStoriesRepository$app_wxyzReleaseFactory(
      RepositoryModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * A null result from the module fails here with a NullPointerException instead of being
   * returned.
   */
  @Override
  public ReadStoriesRepository get() {
    return Preconditions.checkNotNull(module.providesStorySearchReadStoriesRepository$app_wxyzRelease(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as Factory.
   */
  public static Factory<ReadStoriesRepository> create(RepositoryModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RepositoryModule_ProvidesStorySearchReadStoriesRepository$app_wxyzReleaseFactory(module, sharedPreferencesProvider);
  }
}
