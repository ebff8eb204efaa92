/*
 * Builds NewsTabsPresenter instances for Dagger's dagger.internal.Factory. It holds one
 * javax.inject Provider for each of the presenter's constructor parameters. Each get() asks every
 * provider for a value and passes them, in the constructor's parameter order, to a new presenter.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.InAppInterstitialManager;
import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.RatingsCardManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;
import com.fenbevex.newsapps.data.service.AddressUpdateService;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.newstabs.news.NewsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenter;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenter;
import com.fenbevex.newsapps.view.newstabs.video.VideoTabPresenter;
import com.fenbevex.newsapps.view.newstabs.weather.WeatherTabPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new presenter, so callers needing one shared instance must scope it where
 * this factory is bound.
 */
public final class NewsTabsPresenter_Factory implements Factory<NewsTabsPresenter> {
  /**
   * Each provider is kept rather than its value, so dependencies are resolved at every get() and
   * not when the factory is built.
   */
  private final Provider<Context> contextProvider;

  /**
   * Its value is handed to the presenter's constructor, which keeps no field for it.
   */
  private final Provider<Configuration> configurationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<NewsTabPresenter> newsTabPresenterProvider;

  private final Provider<WeatherTabPresenter> weatherTabPresenterProvider;

  private final Provider<VideoTabPresenter> videoTabPresenterProvider;

  private final Provider<SearchTabPresenter> searchTabPresenterProvider;

  private final Provider<SectionsTabPresenter> sectionsTabPresenterProvider;

  private final Provider<SettingsTabPresenter> settingsTabPresenterProvider;

  private final Provider<InAppInterstitialManager> inAppInterstitialManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<NoAdsManager> noAdsManagerProvider;

  /**
   * Supplies the IUserhubManager argument; the field name's spelling differs from the presenter's
   * userhubManager parameter, but only position matters.
   */
  private final Provider<IUserhubManager> userHubManagerProvider;

  private final Provider<ConfigUpdateService> configUpdateServiceProvider;

  private final Provider<RatingsCardManager> ratingsCardManagerProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  private final Provider<AddressUpdateService> addressUpdateServiceProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<WeatherFeedRepository> weatherFeedRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Stores the providers as given, with no null checks; a null provider fails only when get() is
   * called.
   */
  public NewsTabsPresenter_Factory(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NewsTabPresenter> newsTabPresenterProvider,
      Provider<WeatherTabPresenter> weatherTabPresenterProvider,
      Provider<VideoTabPresenter> videoTabPresenterProvider,
      Provider<SearchTabPresenter> searchTabPresenterProvider,
      Provider<SectionsTabPresenter> sectionsTabPresenterProvider,
      Provider<SettingsTabPresenter> settingsTabPresenterProvider,
      Provider<InAppInterstitialManager> inAppInterstitialManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<ConfigUpdateService> configUpdateServiceProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.newsTabPresenterProvider = newsTabPresenterProvider;
    this.weatherTabPresenterProvider = weatherTabPresenterProvider;
    this.videoTabPresenterProvider = videoTabPresenterProvider;
    this.searchTabPresenterProvider = searchTabPresenterProvider;
    this.sectionsTabPresenterProvider = sectionsTabPresenterProvider;
    this.settingsTabPresenterProvider = settingsTabPresenterProvider;
    this.inAppInterstitialManagerProvider = inAppInterstitialManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.noAdsManagerProvider = noAdsManagerProvider;
    this.userHubManagerProvider = userHubManagerProvider;
    this.configUpdateServiceProvider = configUpdateServiceProvider;
    this.ratingsCardManagerProvider = ratingsCardManagerProvider;
    this.adStateManagerProvider = adStateManagerProvider;
    this.addressUpdateServiceProvider = addressUpdateServiceProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.weatherFeedRepositoryProvider = weatherFeedRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public NewsTabsPresenter get() {
    // Arguments are positional and must follow the constructor's parameter order; all twenty types
    // differ, so a misplaced provider fails to compile. Each get() calls every provider once, in
    // argument order.
    return new NewsTabsPresenter(contextProvider.get(), configurationProvider.get(), sharedPreferencesProvider.get(), newsTabPresenterProvider.get(), weatherTabPresenterProvider.get(), videoTabPresenterProvider.get(), searchTabPresenterProvider.get(), sectionsTabPresenterProvider.get(), settingsTabPresenterProvider.get(), inAppInterstitialManagerProvider.get(), analyticsServiceProvider.get(), noAdsManagerProvider.get(), userHubManagerProvider.get(), configUpdateServiceProvider.get(), ratingsCardManagerProvider.get(), adStateManagerProvider.get(), addressUpdateServiceProvider.get(), locationRepositoryProvider.get(), weatherFeedRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor with the same providers in the same order.
   */
  public static Factory<NewsTabsPresenter> create(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NewsTabPresenter> newsTabPresenterProvider,
      Provider<WeatherTabPresenter> weatherTabPresenterProvider,
      Provider<VideoTabPresenter> videoTabPresenterProvider,
      Provider<SearchTabPresenter> searchTabPresenterProvider,
      Provider<SectionsTabPresenter> sectionsTabPresenterProvider,
      Provider<SettingsTabPresenter> settingsTabPresenterProvider,
      Provider<InAppInterstitialManager> inAppInterstitialManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<NoAdsManager> noAdsManagerProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<ConfigUpdateService> configUpdateServiceProvider,
      Provider<RatingsCardManager> ratingsCardManagerProvider,
      Provider<IAdStateManager> adStateManagerProvider,
      Provider<AddressUpdateService> addressUpdateServiceProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new NewsTabsPresenter_Factory(contextProvider, configurationProvider, sharedPreferencesProvider, newsTabPresenterProvider, weatherTabPresenterProvider, videoTabPresenterProvider, searchTabPresenterProvider, sectionsTabPresenterProvider, settingsTabPresenterProvider, inAppInterstitialManagerProvider, analyticsServiceProvider, noAdsManagerProvider, userHubManagerProvider, configUpdateServiceProvider, ratingsCardManagerProvider, adStateManagerProvider, addressUpdateServiceProvider, locationRepositoryProvider, weatherFeedRepositoryProvider, settingsRepositoryProvider);
  }
}
