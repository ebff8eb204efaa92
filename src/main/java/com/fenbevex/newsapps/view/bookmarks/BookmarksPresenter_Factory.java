/*
 * Supplies BookmarksPresenter instances for Dagger. It holds one provider for each constructor
 * dependency. On each get it pulls a value from every provider and calls the presenter's injected
 * constructor, so each call builds a new presenter.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarksPresenter_Factory implements Factory<BookmarksPresenter> {
  private final Provider<IUserhubManager> userHubManagerProvider;

  private final Provider<BookmarksRepository> repositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NoAdsManager> noAdsManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BookmarksPresenter_Factory(
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<BookmarksRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.userHubManagerProvider = userHubManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.noAdsManagerProvider = noAdsManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BookmarksPresenter get() {
    // Every provider is read at call time, in the constructor's parameter order: user hub manager,
    // repository, analytics, no-ads manager, shared preferences. A provider that returns fresh
    // objects therefore gives each presenter its own instance.
    return new BookmarksPresenter(
        userHubManagerProvider.get(),
        repositoryProvider.get(),
        analyticsServiceProvider.get(),
        noAdsManagerProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor; it returns the factory typed as its
   * Factory interface and takes the providers in the same order.
   */
  public static Factory<BookmarksPresenter> create(
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<BookmarksRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BookmarksPresenter_Factory(userHubManagerProvider, repositoryProvider, analyticsServiceProvider, noAdsManagerProvider, sharedPreferencesProvider);
  }
}
