/*
 * Builds NewsFeedPresenter objects for Dagger from four Providers held since construction. Each
 * get() call draws one value from every provider, in the constructor's order, and passes them to a
 * new presenter. The emphasis flag comes through a provider like the other dependencies, so its
 * value is read again on every call.
 */
package com.fenbevex.newsapps.view.newsfragment;

import com.fenbevex.newsapps.data.NewsViewItemFactory;
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsFeedPresenter_Factory implements Factory<NewsFeedPresenter> {
  /**
   * The flag is boxed in a Provider<Boolean>, so a different value can come back from each get().
   */
  private final Provider<Boolean> emphasizeFirstProvider;

  private final Provider<SimpleNewsFeedRepository> repositoryProvider;

  private final Provider<NewsViewItemFactory> newsViewItemFactoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public NewsFeedPresenter_Factory(
      Provider<Boolean> emphasizeFirstProvider,
      Provider<SimpleNewsFeedRepository> repositoryProvider,
      Provider<NewsViewItemFactory> newsViewItemFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.emphasizeFirstProvider = emphasizeFirstProvider;
    this.repositoryProvider = repositoryProvider;
    this.newsViewItemFactoryProvider = newsViewItemFactoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public NewsFeedPresenter get() {
    // Every call builds a new presenter. Nothing is cached between calls.
    return new NewsFeedPresenter(
        emphasizeFirstProvider.get(),
        repositoryProvider.get(),
        newsViewItemFactoryProvider.get(),
        analyticsServiceProvider.get());
  }

  public static Factory<NewsFeedPresenter> create(
      Provider<Boolean> emphasizeFirstProvider,
      Provider<SimpleNewsFeedRepository> repositoryProvider,
      Provider<NewsViewItemFactory> newsViewItemFactoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new NewsFeedPresenter_Factory(
        emphasizeFirstProvider,
        repositoryProvider,
        newsViewItemFactoryProvider,
        analyticsServiceProvider);
  }
}
