/*
 * Supplies a WatchedVideosRepository by handing a Context from contextProvider to the module's
 * providesWatchedVideoRepository$app_wxyzRelease method. No other state is involved, and each call
 * to get repeats the lookup and the module call.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.WatchedVideosRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesWatchedVideoRepository$app_wxyzReleaseFactory implements Factory<WatchedVideosRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvidesWatchedVideoRepository$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WatchedVideosRepository get() {
    // The Context is resolved at call time, not when the factory is built, so the provider only
    // has to be ready once get runs. If the module returns null, the result is a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesWatchedVideoRepository$app_wxyzRelease(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WatchedVideosRepository> create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvidesWatchedVideoRepository$app_wxyzReleaseFactory(module, contextProvider);
  }
}
