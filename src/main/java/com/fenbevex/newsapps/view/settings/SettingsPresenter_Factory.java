/*
 * Builds SettingsPresenter instances for dependency injection from six javax.inject Providers, one
 * for each constructor argument. The factory only holds the providers, and nothing is resolved
 * until get() runs. Each get() call asks every provider again and constructs a new presenter.
 */
package com.fenbevex.newsapps.view.settings;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<IUserhubManager> userHubManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Userhub> userhubProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<NoAdsManager> noAdsManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() is called.
   */
  public SettingsPresenter_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Userhub> userhubProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NoAdsManager> noAdsManagerProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userHubManagerProvider = userHubManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userhubProvider = userhubProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.noAdsManagerProvider = noAdsManagerProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Arguments go in the presenter constructor's parameter order. Each provider decides whether
    // it returns a new object or the same one, so two presenters share a repository only if its
    // provider returns the same instance.
    return new SettingsPresenter(
        settingsRepositoryProvider.get(),
        userHubManagerProvider.get(),
        analyticsServiceProvider.get(),
        userhubProvider.get(),
        sharedPreferencesProvider.get(),
        noAdsManagerProvider.get());
  }

  /**
   * Static entry point that is equivalent to calling the constructor. It is typed as the Factory
   * interface, so callers don't depend on this class.
   */
  public static Factory<SettingsPresenter> create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider, Provider<Userhub> userhubProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NoAdsManager> noAdsManagerProvider) {
    return new SettingsPresenter_Factory(settingsRepositoryProvider, userHubManagerProvider,
        analyticsServiceProvider, userhubProvider, sharedPreferencesProvider,
        noAdsManagerProvider);
  }
}
