/*
 * Supplies a SettingsRepository on demand by pulling a Context, Userhub, Configuration,
 * IUserhubManager, SharedPreferences and AutoplaySettings from their providers and passing all six
 * to RepositoryModule. The constructor and create only store the module and the providers, and
 * nothing is resolved until get runs. Each get call asks every provider again and calls the module
 * method again, because no result is kept here.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.settings.SettingsRepository;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Userhub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSettingsRepository$app_wxyzReleaseFactory implements Factory<SettingsRepository> {
  /**
   * Module instance that performs the construction; every get call goes through this same object.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Userhub> userhubProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<IUserhubManager> userHubManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AutoplaySettings> autoplayProvider;

  public RepositoryModule_ProvidesSettingsRepository$app_wxyzReleaseFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<Userhub> userhubProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AutoplaySettings> autoplayProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userhubProvider = userhubProvider;
    this.configurationProvider = configurationProvider;
    this.userHubManagerProvider = userHubManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.autoplayProvider = autoplayProvider;
  }

  /**
   * Provider values are read in the module method's parameter order. Preconditions.checkNotNull
   * turns a null result into a NullPointerException with the quoted message, so callers never
   * receive null.
   */
  @Override
  public SettingsRepository get() {
    return Preconditions.checkNotNull(module.providesSettingsRepository$app_wxyzRelease(contextProvider.get(), userhubProvider.get(), configurationProvider.get(), userHubManagerProvider.get(), sharedPreferencesProvider.get(), autoplayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor. It returns the Factory interface type, so callers do
   * not depend on this concrete class.
   */
  public static Factory<SettingsRepository> create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<Userhub> userhubProvider,
      Provider<Configuration> configurationProvider,
      Provider<IUserhubManager> userHubManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AutoplaySettings> autoplayProvider) {
    return new RepositoryModule_ProvidesSettingsRepository$app_wxyzReleaseFactory(module, contextProvider, userhubProvider, configurationProvider, userHubManagerProvider, sharedPreferencesProvider, autoplayProvider);
  }
}
