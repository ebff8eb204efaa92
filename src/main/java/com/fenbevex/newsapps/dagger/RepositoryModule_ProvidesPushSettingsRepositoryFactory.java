/*
 * Supplies a PushSettingsRepository to the injection graph by taking SharedPreferences, a
 * PushSegmentsService and an OrganizationsRepository from their providers and passing them to
 * RepositoryModule.providesPushSettingsRepository. The constructor or create stores the module and
 * the three providers. Each get call then resolves the providers again and refuses a null result.
 */
package com.fenbevex.newsapps.dagger;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.service.PushSegmentsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesPushSettingsRepositoryFactory implements Factory<PushSettingsRepository> {
  private final RepositoryModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<PushSegmentsService> pushSegmentsServiceProvider;

  private final Provider<OrganizationsRepository> organizationsRepositoryProvider;

  public RepositoryModule_ProvidesPushSettingsRepositoryFactory(RepositoryModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PushSegmentsService> pushSegmentsServiceProvider, Provider<OrganizationsRepository> organizationsRepositoryProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.pushSegmentsServiceProvider = pushSegmentsServiceProvider;
    this.organizationsRepositoryProvider = organizationsRepositoryProvider;
  }

  @Override
  public PushSettingsRepository get() {
    // Providers are read in argument order on every call, so whether the same instances come back
    // depends on how they are scoped. If the module method returns null, checkNotNull throws a
    // NullPointerException that carries the message below.
    return Preconditions.checkNotNull(
        module.providesPushSettingsRepository(sharedPreferencesProvider.get(), pushSegmentsServiceProvider.get(), organizationsRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that returns the new instance typed as a Factory.
   */
  public static Factory<PushSettingsRepository> create(RepositoryModule module, Provider<SharedPreferences> sharedPreferencesProvider, Provider<PushSegmentsService> pushSegmentsServiceProvider, Provider<OrganizationsRepository> organizationsRepositoryProvider) {
    return new RepositoryModule_ProvidesPushSettingsRepositoryFactory(module, sharedPreferencesProvider, pushSegmentsServiceProvider, organizationsRepositoryProvider);
  }
}
