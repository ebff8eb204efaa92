/*
 * Fills an OnBoardingActivity's injected fields from five providers. The four fields declared on
 * BaseActivity are set through BaseActivity_MembersInjector's static helpers, and the presenter is
 * set last. Every injectMembers call asks each provider for a value, so whether instances are
 * shared between activities depends on how each provider is scoped.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivity_MembersInjector implements MembersInjector<OnBoardingActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<OnBoardingPresenter> presenterProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers calls get.
   */
  public OnBoardingActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<OnBoardingPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that builds the same injector as the constructor.
   */
  public static MembersInjector<OnBoardingActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<OnBoardingPresenter> presenterProvider) {
    return new OnBoardingActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        configurationProvider,
        remoteConfigurationProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingActivity instance) {
    // Each get() here may return a new or a shared instance, depending on the provider's scope.
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(
        instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(
        instance, remoteConfigurationProvider.get());
    // Runs after the base-class fields, so BaseActivity's members are already set when the
    // presenter is assigned.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which requires OnBoardingActivity.presenter to be at least
   * package-visible.
   */
  public static void injectPresenter(
      OnBoardingActivity instance, OnBoardingPresenter presenter) {
    instance.presenter = presenter;
  }
}
