/*
 * Builds a FeedPresenter from six providers, pulling one value from each on every get call and
 * passing them to the constructor in a fixed order. A new FeedPresenter is constructed each time,
 * so callers that need a single presenter must keep the result or rely on a scoped binding around
 * this factory.
 */
package com.fenbevex.newsapps.view.feed;

import android.content.Context;

import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SimpleNewsFeedRepository> repositoryProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NewsViewItemFactory> newsViewItemFactoryProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores the providers; no dependency is resolved until get is called.
   */
  public FeedPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SimpleNewsFeedRepository> repositoryProvider,
      Provider<Configuration> configurationProvider,
      Provider<NewsViewItemFactory> newsViewItemFactoryProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.configurationProvider = configurationProvider;
    this.newsViewItemFactoryProvider = newsViewItemFactoryProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * The argument order must match FeedPresenter's constructor: context, repository, configuration,
   * view-item factory, ad state manager, analytics service.
   */
  @Override
  public FeedPresenter get() {
    return new FeedPresenter(
        contextProvider.get(),
        repositoryProvider.get(),
        configurationProvider.get(),
        newsViewItemFactoryProvider.get(),
        adStateManagerProvider.get(),
        analyticsServiceProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order; it also resolves nothing
   * until get.
   */
  public static Factory<FeedPresenter> create(
      Provider<Context> contextProvider,
      Provider<SimpleNewsFeedRepository> repositoryProvider,
      Provider<Configuration> configurationProvider,
      Provider<NewsViewItemFactory> newsViewItemFactoryProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new FeedPresenter_Factory(
        contextProvider,
        repositoryProvider,
        configurationProvider,
        newsViewItemFactoryProvider,
        adStateManagerProvider,
        analyticsServiceProvider);
  }
}
