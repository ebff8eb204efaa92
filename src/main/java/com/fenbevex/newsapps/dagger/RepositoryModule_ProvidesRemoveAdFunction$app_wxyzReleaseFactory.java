/*
 * Produces a RemoveAdsFunction by handing the IAdStateManager obtained from its provider to the
 * module's providesRemoveAdFunction method.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRemoveAdFunction$app_wxyzReleaseFactory
    implements Factory<RemoveAdsFunction> {
  private final RepositoryModule module;

  private final Provider<IAdStateManager> adStateManagerProvider;

  public RepositoryModule_ProvidesRemoveAdFunction$app_wxyzReleaseFactory(
      RepositoryModule module, Provider<IAdStateManager> adStateManagerProvider) {
    this.module = module;
    this.adStateManagerProvider = adStateManagerProvider;
  }

  /**
   * The ad state manager is looked up on each call, not at construction, and no result is cached,
   * so every call runs the module method again; a null from it throws NullPointerException with
   * the message below.
   */
  @Override
  public RemoveAdsFunction get() {
    return Preconditions.checkNotNull(
        module.providesRemoveAdFunction$app_wxyzRelease(adStateManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoveAdsFunction> create(
	  RepositoryModule module, Provider<IAdStateManager> adStateManagerProvider) {
    return new RepositoryModule_ProvidesRemoveAdFunction$app_wxyzReleaseFactory(
    		module, adStateManagerProvider);
  }
}
