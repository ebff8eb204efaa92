/*
 * Supplies a ValidItemTypeFilterFunction straight from RepositoryModule, which needs no other
 * dependencies for it.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.utils.ValidItemTypeFilterFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesFilterFunction$app_wxyzReleaseFactory
    implements Factory<ValidItemTypeFilterFunction> {
  /**
   * Only state; the module method takes no arguments.
   */
  private final RepositoryModule module;

  public RepositoryModule_ProvidesFilterFunction$app_wxyzReleaseFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ValidItemTypeFilterFunction get() {
    // Calls the module on every get() and turns a null result into a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesFilterFunction$app_wxyzRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor.
   */
  public static Factory<ValidItemTypeFilterFunction> create(RepositoryModule module) {
    return new RepositoryModule_ProvidesFilterFunction$app_wxyzReleaseFactory(module);
  }
}
