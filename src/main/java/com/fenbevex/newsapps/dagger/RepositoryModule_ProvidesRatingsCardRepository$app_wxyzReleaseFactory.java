/*
 * Builds a CardConfigurationRepository from an Android Context, the AppRatings configuration and a
 * RatingsConfigurationService. The three providers are only stored when the factory is made; get
 * resolves them in the order context, ratings, service, passes them to the module method, and
 * rejects a null result with a NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.CardConfigurationRepository;
import com.fenbevex.newsapps.data.service.RatingsConfigurationService;
import com.fenbevex.newsapps.model.configuration.AppRatings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRatingsCardRepository$app_wxyzReleaseFactory
    implements Factory<CardConfigurationRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AppRatings> ratingsProvider;

  private final Provider<RatingsConfigurationService> serviceProvider;

  public RepositoryModule_ProvidesRatingsCardRepository$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<AppRatings> ratingsProvider,
      Provider<RatingsConfigurationService> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ratingsProvider = ratingsProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Nothing is remembered between calls, so each get re-resolves the three providers and asks the
   * module for another repository.
   */
  @Override
  public CardConfigurationRepository get() {
    return Preconditions.checkNotNull(
        module.providesRatingsCardRepository$app_wxyzRelease(
        		contextProvider.get(),
        		ratingsProvider.get(),
        		serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor; arguments are stored in the order given, which is also
   * the order get passes them on.
   */
  public static Factory<CardConfigurationRepository> create(
		RepositoryModule module,
	    Provider<Context> contextProvider,
	    Provider<AppRatings> ratingsProvider,
	    Provider<RatingsConfigurationService> serviceProvider) {
    return new RepositoryModule_ProvidesRatingsCardRepository$app_wxyzReleaseFactory(
    		module,
    		contextProvider,
    		ratingsProvider,
    		serviceProvider);
  }
}
