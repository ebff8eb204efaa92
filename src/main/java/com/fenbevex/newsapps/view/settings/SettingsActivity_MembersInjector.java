/*
 * Dagger members injector for SettingsActivity. It holds one Provider per injected field, and
 * injectMembers asks each for a value and writes it into the activity. The four fields
 * SettingsActivity inherits from its base activity are set through the static helpers of
 * BaseActivity_MembersInjector. The activity's own settingsPresenter is set last. The constructor
 * and create only store the providers, and nothing is resolved until injectMembers runs.
 */
package com.fenbevex.newsapps.view.settings;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<SettingsPresenter> settingsPresenterProvider;

  public SettingsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<SettingsPresenter> settingsPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.settingsPresenterProvider = settingsPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor. The arguments are positional, so their order
   * must match the constructor's.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<SettingsPresenter> settingsPresenterProvider) {
    return new SettingsActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, settingsPresenterProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Base-class fields are filled before the subclass field, in the same order as the providers
    // are declared.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectSettingsPresenter(instance, settingsPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so settingsPresenter in SettingsActivity must be visible from this
   * package and not private.
   */
  public static void injectSettingsPresenter(SettingsActivity instance, SettingsPresenter settingsPresenter) {
    instance.settingsPresenter = settingsPresenter;
  }
}
