/*
 * Turns the RatingsCardManager into a ShowRatingsCardFunction by passing it to the module's
 * providesRatingsCardFunction method each time get is called.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRatingsCardFunction$app_wxyzReleaseFactory
    implements Factory<ShowRatingsCardFunction> {
  private final RepositoryModule module;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  public RepositoryModule_ProvidesRatingsCardFunction$app_wxyzReleaseFactory(
      RepositoryModule module, Provider<RatingsCardManager> ratingsCardManagerProvider) {
    this.module = module;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
  }

  /**
   * The manager is resolved at call time rather than at construction, and because no result is
   * cached each call may yield a different function object; a null from the module raises
   * NullPointerException with the message below.
   */
  @Override
  public ShowRatingsCardFunction get() {
    return Preconditions.checkNotNull(
        module.providesRatingsCardFunction$app_wxyzRelease(
        		ratingsCardManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowRatingsCardFunction> create(
	  RepositoryModule module, Provider<RatingsCardManager> ratingsCardManagerProvider) {
    return new RepositoryModule_ProvidesRatingsCardFunction$app_wxyzReleaseFactory(
    		module, ratingsCardManagerProvider);
  }
}
