/*
 * Copies one value from each of four providers into BaseActivity's injectable fields.
 * injectMembers reads every provider once per call and assigns the values in a fixed order, while
 * the static inject methods set a single field each. The fields are written directly, so they must
 * stay non-private and in this package.
 */
package com.fenbevex.newsapps.view.base;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  /**
   * Keeps the providers only; nothing is read from them until injectMembers runs.
   */
  public BaseActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider) {
    return new BaseActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        configurationProvider,
        remoteConfigurationProvider);
  }

  /**
   * Each call asks every provider for a value, so whether an instance shares objects with others
   * depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectConfiguration(instance, configurationProvider.get());
    injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
  }

  public static void injectSharedPreferences(
      BaseActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectAnalyticsService(
      BaseActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectConfiguration(
      BaseActivity instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectRemoteConfiguration(
      BaseActivity instance, RemoteConfigurationManager remoteConfiguration) {
    instance.remoteConfiguration = remoteConfiguration;
  }
}
