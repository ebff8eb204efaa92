/*
 * Builds an OnBoardingPresenter by taking one value from each of six providers and passing them to
 * the constructor in its parameter order. Every get call constructs a new presenter, so any
 * sharing depends on how this factory is scoped where it is used.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.data.service.ConfigUpdateService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingPresenter_Factory implements Factory<OnBoardingPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<Configuration> configurationProvider;
  /**
   * Supplies the AnalyticsService, which is the third constructor argument.
   */
  private final Provider<AnalyticsService> serviceProvider;
  private final Provider<ConfigUpdateService> configUpdateServiceProvider;
  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;
  private final Provider<IUserhubManager> userHubManagerProvider;

  /**
   * Only stores the providers. Nothing is resolved until get runs.
   */
  public OnBoardingPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<AnalyticsService> serviceProvider,
      Provider<ConfigUpdateService> configUpdateServiceProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<IUserhubManager> userHubManagerProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.serviceProvider = serviceProvider;
    this.configUpdateServiceProvider = configUpdateServiceProvider;
    this.remoteConfigurationManagerProvider = remoteConfigurationManagerProvider;
    this.userHubManagerProvider = userHubManagerProvider;
  }

  @Override
  public OnBoardingPresenter get() {
    // The argument order matches the constructor: context, configuration, analytics, config update
    // service, remote configuration manager, userhub manager.
    return new OnBoardingPresenter(
        contextProvider.get(),
        configurationProvider.get(),
        serviceProvider.get(),
        configUpdateServiceProvider.get(),
        remoteConfigurationManagerProvider.get(),
        userHubManagerProvider.get());
  }

  /**
   * Static entry point that builds the same factory as the constructor.
   */
  public static Factory<OnBoardingPresenter> create(
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<AnalyticsService> serviceProvider,
      Provider<ConfigUpdateService> configUpdateServiceProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<IUserhubManager> userHubManagerProvider) {
    return new OnBoardingPresenter_Factory(
        contextProvider,
        configurationProvider,
        serviceProvider,
        configUpdateServiceProvider,
        remoteConfigurationManagerProvider,
        userHubManagerProvider);
  }
}
