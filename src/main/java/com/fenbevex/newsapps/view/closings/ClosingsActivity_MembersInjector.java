/*
 * Injects ClosingsActivity: one provider per injected field, and injectMembers fills the four
 * BaseActivity fields through BaseActivity_MembersInjector's static methods before setting this
 * class's own presenter field. Each value comes from its provider's get() at injection time, in
 * the listed order.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClosingsActivity_MembersInjector implements MembersInjector<ClosingsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<ClosingsPresenter> presenterProvider;

  public ClosingsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<ClosingsPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * create only wraps the constructor; the providers are stored, not called, so nothing is
   * resolved until injectMembers runs.
   */
  public static MembersInjector<ClosingsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<ClosingsPresenter> presenterProvider) {
    return new ClosingsActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ClosingsActivity instance) {
    // The inherited fields are written first, so by the time presenter is set every base-class
    // dependency is already in place on the instance.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the presenter field directly, so it must stay visible to this package; the static form
   * lets a presenter be set without any provider.
   */
  public static void injectPresenter(ClosingsActivity instance, ClosingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
