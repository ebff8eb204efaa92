/*
 * Dagger members injector for PushSettingsActivity. The constructor and create store six
 * providers, and injectMembers asks each for a value and assigns it. Four values go into fields of
 * the base activity through BaseActivity_MembersInjector. The push settings repository and the
 * organizations repository then go into the activity's own fields. Providers are read only inside
 * injectMembers, so a provider that fails shows up when injection runs, not when the injector is
 * made.
 */
package com.fenbevex.newsapps.view.settings.push;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.repository.push.PushSettingsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushSettingsActivity_MembersInjector implements MembersInjector<PushSettingsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<PushSettingsRepository> repositoryProvider;

  private final Provider<OrganizationsRepository> organizationsRepositoryProvider;

  public PushSettingsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<PushSettingsRepository> repositoryProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.repositoryProvider = repositoryProvider;
    this.organizationsRepositoryProvider = organizationsRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor. The six arguments are positional, so their order
   * must match the constructor's.
   */
  public static MembersInjector<PushSettingsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<PushSettingsRepository> repositoryProvider,
      Provider<OrganizationsRepository> organizationsRepositoryProvider) {
    return new PushSettingsActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, repositoryProvider, organizationsRepositoryProvider);
  }

  @Override
  public void injectMembers(PushSettingsActivity instance) {
    // Base-class fields first, then repository before organizationsRepository, following the order
    // of the providers.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectOrganizationsRepository(instance, organizationsRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so repository in PushSettingsActivity must be visible from this
   * package and not private.
   */
  public static void injectRepository(PushSettingsActivity instance, PushSettingsRepository repository) {
    instance.repository = repository;
  }

  /**
   * Same direct assignment as injectRepository, so organizationsRepository must not be private
   * either.
   */
  public static void injectOrganizationsRepository(PushSettingsActivity instance,
      OrganizationsRepository organizationsRepository) {
    instance.organizationsRepository = organizationsRepository;
  }
}
