/*
 * Supplies a LoadMoreFunction by calling RepositoryModule's load-more method, which takes no
 * arguments.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.utils.LoadMoreFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesLoadMoreFunction$app_wxyzReleaseFactory
    implements Factory<LoadMoreFunction> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidesLoadMoreFunction$app_wxyzReleaseFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public LoadMoreFunction get() {
    // Calls the module afresh each time with nothing cached. A null return throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesLoadMoreFunction$app_wxyzRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without calling it.
   */
  public static Factory<LoadMoreFunction> create(RepositoryModule module) {
    return new RepositoryModule_ProvidesLoadMoreFunction$app_wxyzReleaseFactory(module);
  }
}
