/*
 * Creates OnboardingPushPresenter instances for Dagger injection. The constructor only stores five
 * providers, so no dependency is resolved until get is called. Each get call asks every provider
 * for a value and passes the values to the presenter constructor. The static create method builds
 * the factory from the same five providers.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.content.Context;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingPushPresenter_Factory implements Factory<OnboardingPushPresenter> {
  // Each provider field feeds exactly one presenter constructor argument, in the order used by
  // get.
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider;

  private final Provider<PushSettingsRepository> repositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OnboardingPushPresenter_Factory(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<PushSettingsRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationManagerProvider = remoteConfigurationManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public OnboardingPushPresenter get() {
    // The arguments must keep the presenter constructor's parameter order: context, configuration,
    // remote configuration manager, push settings repository, analytics service. Each call asks
    // the providers again, so whether two presenters share a dependency depends on how each
    // provider is scoped.
    return new OnboardingPushPresenter(contextProvider.get(), configurationProvider.get(), remoteConfigurationManagerProvider.get(), repositoryProvider.get(), analyticsServiceProvider.get());
  }

  // Returns a new factory around the given providers; the result is typed as Factory so callers
  // rely only on get.
  public static Factory<OnboardingPushPresenter> create(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationManagerProvider,
      Provider<PushSettingsRepository> repositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OnboardingPushPresenter_Factory(contextProvider, configurationProvider, remoteConfigurationManagerProvider, repositoryProvider, analyticsServiceProvider);
  }
}
