/*
 * Fills the injected fields of a FeedActivity from five providers. The four base-activity
 * dependencies are set through BaseActivity_MembersInjector, then the feed presenter is written
 * directly onto the activity's field. Each provider's get is called once per injectMembers call,
 * so whether the activity receives a shared or a fresh instance depends on how that provider is
 * bound.
 */
package com.fenbevex.newsapps.view.feed;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedActivity_MembersInjector implements MembersInjector<FeedActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<FeedPresenter> feedPresenterProvider;

  public FeedActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<FeedPresenter> feedPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.feedPresenterProvider = feedPresenterProvider;
  }

  /**
   * Static equivalent of the constructor; the providers are only stored, and none is called until
   * injectMembers runs.
   */
  public static MembersInjector<FeedActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<FeedPresenter> feedPresenterProvider) {
    return new FeedActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, feedPresenterProvider);
  }

  /**
   * Base-class fields are written before the feed presenter. If a provider throws, the fields set
   * before it stay set and the rest stay unset, because each assignment happens as soon as its
   * value is obtained.
   */
  @Override
  public void injectMembers(FeedActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectFeedPresenter(instance, feedPresenterProvider.get());
  }

  /**
   * Writes the field directly, so feedPresenter must be visible to this package rather than
   * private. Can also be called on its own to set just the presenter without touching the other
   * providers.
   */
  public static void injectFeedPresenter(FeedActivity instance, FeedPresenter feedPresenter) {
    instance.feedPresenter = feedPresenter;
  }
}
