/*
 * Fills the injected fields of OnboardingPushSettingActivity for Dagger. It keeps one provider per
 * dependency. injectMembers first sets the four fields inherited from BaseActivity through
 * BaseActivity's injector helpers, then the activity's own presenter field. Fields are assigned
 * directly, so the activity's presenter field must stay visible within the package.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingPushSettingActivity_MembersInjector implements MembersInjector<OnboardingPushSettingActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  // Supplies the value for the activity's presenter field, the only field declared by the activity
  // itself.
  private final Provider<OnboardingPushPresenter> presenterProvider;

  public OnboardingPushSettingActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<OnboardingPushPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.presenterProvider = presenterProvider;
  }

  // Static entry point that builds the injector from the five providers in the same order as the
  // constructor.
  public static MembersInjector<OnboardingPushSettingActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<OnboardingPushPresenter> presenterProvider) {
    return new OnboardingPushSettingActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, presenterProvider);
  }

  @Override
  public void injectMembers(OnboardingPushSettingActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  // A plain field assignment, kept static so other generated code can set the presenter without a
  // full injector instance.
  public static void injectPresenter(OnboardingPushSettingActivity instance,
      OnboardingPushPresenter presenter) {
    instance.presenter = presenter;
  }
}
