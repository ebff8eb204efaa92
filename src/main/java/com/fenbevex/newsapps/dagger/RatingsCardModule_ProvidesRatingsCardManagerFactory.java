/*
 * Supplies a RatingsCardManager by resolving a Context, AppRatings and a
 * CardConfigurationRepository from providers and passing them to
 * RatingsCardModule.providesRatingsCardManager. create wraps the module and providers without
 * resolving anything, and the static proxy offers the same call with plain values.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.model.configuration.AppRatings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that creates the RatingsCardManager instance
 */
public final class RatingsCardModule_ProvidesRatingsCardManagerFactory implements Factory<RatingsCardManager> {
  private final RatingsCardModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppRatings> ratingsProvider;

  private final Provider<CardConfigurationRepository> repositoryProvider;

  public RatingsCardModule_ProvidesRatingsCardManagerFactory(
      RatingsCardModule module,
      Provider<Context> contextProvider,
      Provider<AppRatings> ratingsProvider,
      Provider<CardConfigurationRepository> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ratingsProvider = ratingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RatingsCardManager get() {
    // Every call resolves all three providers and re-runs the module method. Nothing here keeps
    // the instance, so the single-instance rule from @Singleton has to be kept by whoever holds
    // this factory. A null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesRatingsCardManager(
            contextProvider.get(), ratingsProvider.get(), repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RatingsCardManager> create(
      RatingsCardModule module,
      Provider<Context> contextProvider,
      Provider<AppRatings> ratingsProvider,
      Provider<CardConfigurationRepository> repositoryProvider) {
    return new RatingsCardModule_ProvidesRatingsCardManagerFactory(
        module, contextProvider, ratingsProvider, repositoryProvider);
  }

  /** Proxies a call to @Provides method {@link RatingsCardModule#providesRatingsCardManager}. */
  public static RatingsCardManager proxyProvidesRatingsCardManager(
      RatingsCardModule instance,
      Context context,
      AppRatings ratings,
      CardConfigurationRepository repository) {
    // Skips the providers and the null check. Argument order matches the module method, not the
    // init call that the method makes.
    return instance.providesRatingsCardManager(context, ratings, repository);
  }
}
