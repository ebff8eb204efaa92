/*
 * Dagger Factory for ArticleListPresenter2 that holds one Provider per constructor dependency and
 * builds presenters from them on demand. get() asks every provider for a value at call time and
 * passes the values in the presenter constructor's parameter order, so each call returns a new
 * presenter. Whether the dependencies themselves are shared between presenters is decided by the
 * providers. create is a static shorthand for the constructor.
 */
package com.fenbevex.newsapps.view.article;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.TextSizeSettings;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleListPresenter2_Factory implements Factory<ArticleListPresenter2> {
  /**
   * Each field matches one constructor parameter of ArticleListPresenter2, and none is called
   * before get().
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<IUserhubManager> userHubManagerProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<NoAdsManager> noAdsManagerProvider;

  private final Provider<BookmarksRepository> bookmarksRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies the selector the presenter uses to pick a news repository from the article source.
   */
  private final Provider<NewsFeedRepositorySelector> selectorProvider;

  /**
   * Supplies the key store the presenter queries by article source to choose which feeds to load.
   */
  private final Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  private final Provider<InAppInterstitialManager> inAppInterstitialManagerProvider;

  private final Provider<AutoplaySettings> autoplaySettingsProvider;

  private final Provider<TextSizeSettings> textSizeSettingsProvider;

  /**
   * Only stores the providers as given; all the work happens in get().
   */
  public ArticleListPresenter2_Factory(
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<BookmarksRepository> bookmarksRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NewsFeedRepositorySelector> selectorProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<InAppInterstitialManager> inAppInterstitialManagerProvider,
      Provider<AutoplaySettings> autoplaySettingsProvider,
      Provider<TextSizeSettings> textSizeSettingsProvider) {
    this.configurationProvider = configurationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.userHubManagerProvider = userHubManagerProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.noAdsManagerProvider = noAdsManagerProvider;
    this.bookmarksRepositoryProvider = bookmarksRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.selectorProvider = selectorProvider;
    this.keyRepositoryProvider = keyRepositoryProvider;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
    this.inAppInterstitialManagerProvider = inAppInterstitialManagerProvider;
    this.autoplaySettingsProvider = autoplaySettingsProvider;
    this.textSizeSettingsProvider = textSizeSettingsProvider;
  }

  @Override
  public ArticleListPresenter2 get() {
    // Arguments follow the presenter constructor's parameter order; every parameter type differs,
    // so a wrong order fails to compile rather than passing a dependency to the wrong parameter.
    return new ArticleListPresenter2(
        configurationProvider.get(),
        sharedPreferencesProvider.get(),
        userHubManagerProvider.get(),
        adStateManagerProvider.get(),
        noAdsManagerProvider.get(),
        bookmarksRepositoryProvider.get(),
        analyticsServiceProvider.get(),
        selectorProvider.get(),
        keyRepositoryProvider.get(),
        ratingsCardManagerProvider.get(),
        inAppInterstitialManagerProvider.get(),
        autoplaySettingsProvider.get(),
        textSizeSettingsProvider.get());
  }

  /**
   * Static shorthand that wraps the same thirteen providers in a new factory; it behaves the same
   * as calling the constructor directly.
   */
  public static Factory<ArticleListPresenter2> create(
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<BookmarksRepository> bookmarksRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NewsFeedRepositorySelector> selectorProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> keyRepositoryProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<InAppInterstitialManager> inAppInterstitialManagerProvider,
      Provider<AutoplaySettings> autoplaySettingsProvider,
      Provider<TextSizeSettings> textSizeSettingsProvider) {
    return new ArticleListPresenter2_Factory(
        configurationProvider,
        sharedPreferencesProvider,
        userHubManagerProvider,
        adStateManagerProvider,
        noAdsManagerProvider,
        bookmarksRepositoryProvider,
        analyticsServiceProvider,
        selectorProvider,
        keyRepositoryProvider,
        ratingsCardManagerProvider,
        inAppInterstitialManagerProvider,
        autoplaySettingsProvider,
        textSizeSettingsProvider);
  }
}
