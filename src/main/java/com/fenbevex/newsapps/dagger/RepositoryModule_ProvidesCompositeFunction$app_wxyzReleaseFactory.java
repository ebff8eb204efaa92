/*
 * Provides an RxJava Function that maps a list of NewsFeed to another list. RepositoryModule
 * builds it from a ShowRatingsCardFunction and a RemoveAdsFunction. How the two are chained is up
 * to the module method; this factory only resolves them and checks that the result is not null.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.utils.RemoveAdsFunction;
import com.fenbevex.newsapps.utils.ShowRatingsCardFunction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesCompositeFunction$app_wxyzReleaseFactory
    implements Factory<Function<List<NewsFeed>, List<NewsFeed>>> {
  private final RepositoryModule module;

  /**
   * Passed to the module before the remove-ads function, matching the module method's parameter
   * order.
   */
  private final Provider<ShowRatingsCardFunction> showRatingsCardFunctionProvider;

  private final Provider<RemoveAdsFunction> removeAdsFunctionProvider;

  public RepositoryModule_ProvidesCompositeFunction$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<ShowRatingsCardFunction> showRatingsCardFunctionProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    this.module = module;
    this.showRatingsCardFunctionProvider = showRatingsCardFunctionProvider;
    this.removeAdsFunctionProvider = removeAdsFunctionProvider;
  }

  @Override
  public Function<List<NewsFeed>, List<NewsFeed>> get() {
    // Both functions are resolved and the module method runs again on each call. This class keeps
    // no earlier result.
    return Preconditions.checkNotNull(
        module.providesCompositeFunction$app_wxyzRelease(
            showRatingsCardFunctionProvider.get(), removeAdsFunctionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Function<List<NewsFeed>, List<NewsFeed>>> create(
      RepositoryModule module,
      Provider<ShowRatingsCardFunction> showRatingsCardFunctionProvider,
      Provider<RemoveAdsFunction> removeAdsFunctionProvider) {
    // Plain constructor call exposed statically.
    return new RepositoryModule_ProvidesCompositeFunction$app_wxyzReleaseFactory(
        module, showRatingsCardFunctionProvider, removeAdsFunctionProvider);
  }
}
