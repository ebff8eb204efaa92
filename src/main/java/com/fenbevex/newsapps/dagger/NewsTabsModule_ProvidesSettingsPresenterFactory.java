/*
 * Supplies a SettingsTabPresenter to a Dagger graph. It holds providers for the settings
 * repository, analytics service, user hub manager, SharedPreferences and NoAdsManager, and on each
 * get() it passes their current values to NewsTabsModule.providesSettingsPresenter. Unlike the
 * other tab presenters here, it needs no Context.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.NoAdsManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.view.newstabs.settings.SettingsTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsTabsModule_ProvidesSettingsPresenterFactory
    implements Factory<SettingsTabPresenter> {
  private final NewsTabsModule module;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<IUserhubManager> userHubManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the NoAdsManager; where NoAdsModule is part of the graph, this resolves to that
   * module's singleton providesNoAdsManager result.
   */
  private final Provider<NoAdsManager> noAdsManagerProvider;

  /**
   * Stores the five providers and the module without resolving anything, so construction never
   * triggers a NoAdsManager or repository to be built.
   */
  public NewsTabsModule_ProvidesSettingsPresenterFactory(
      NewsTabsModule module,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NoAdsManager> noAdsManagerProvider) {
    this.module = module;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.userHubManagerProvider = userHubManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.noAdsManagerProvider = noAdsManagerProvider;
  }

  @Override
  public SettingsTabPresenter get() {
    // The providers are queried in the order shown, and that order must match the module's
    // parameter list. A null presenter from the module triggers a NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.providesSettingsPresenter(
            settingsRepositoryProvider.get(),
            analyticsServiceProvider.get(),
            userHubManagerProvider.get(),
            sharedPreferencesProvider.get(),
            noAdsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wiring entry point that simply calls the constructor with the same arguments in the same
   * order.
   */
  public static Factory<SettingsTabPresenter> create(
      NewsTabsModule module,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<NoAdsManager> noAdsManagerProvider) {
    return new NewsTabsModule_ProvidesSettingsPresenterFactory(
        module,
        settingsRepositoryProvider,
        analyticsServiceProvider,
        userHubManagerProvider,
        sharedPreferencesProvider,
        noAdsManagerProvider);
  }

  /** Proxies {@link NewsTabsModule#providesSettingsPresenter(SettingsRepository, AnalyticsService, IUserhubManager, SharedPreferences, NoAdsManager)}. */
  public static SettingsTabPresenter proxyProvidesSettingsPresenter(
      NewsTabsModule instance,
      SettingsRepository settingsRepository,
      AnalyticsService analyticsService,
      IUserhubManager userHubManager,
      SharedPreferences sharedPreferences,
      NoAdsManager noAdsManager) {
    // Calls the module directly, with no provider lookups and no null check on the returned
    // presenter.
    return instance.providesSettingsPresenter(
        settingsRepository, analyticsService, userHubManager, sharedPreferences, noAdsManager);
  }
}
