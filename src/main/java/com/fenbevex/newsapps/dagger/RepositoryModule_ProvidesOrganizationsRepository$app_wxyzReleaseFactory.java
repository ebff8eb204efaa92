/*
 * Builds an OrganizationsRepository from an Android Context, the app Configuration,
 * SharedPreferences and a Store of OrganizationResponse values keyed by URLKey. Providers are
 * stored at construction and resolved only inside get, each once per call, in the order context,
 * configuration, preferences, store. The module method does the actual construction, and a null
 * from it is rejected with a NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.model.URLKey;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.fenbevex.newsapps.model.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesOrganizationsRepository$app_wxyzReleaseFactory
    implements Factory<OrganizationsRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Store used to load OrganizationResponse data; it is passed last to the module method.
   */
  private final Provider<Store<OrganizationResponse, URLKey>> storeProvider;

  public RepositoryModule_ProvidesOrganizationsRepository$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Store<OrganizationResponse, URLKey>> storeProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * No result is kept between calls, so repeated get calls each ask the module for a new
   * repository and re-resolve all four providers.
   */
  @Override
  public OrganizationsRepository get() {
    return Preconditions.checkNotNull(
        module.providesOrganizationsRepository$app_wxyzRelease(
        		contextProvider.get(),
        		configurationProvider.get(),
        		sharedPreferencesProvider.get(),
        		storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut for the constructor, taking the module followed by the four providers in the
   * order get uses them.
   */
  public static Factory<OrganizationsRepository> create(
	  RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Store<OrganizationResponse, URLKey>> storeProvider) {
    return new RepositoryModule_ProvidesOrganizationsRepository$app_wxyzReleaseFactory(
    		module,
    		contextProvider,
    		configurationProvider,
    		sharedPreferencesProvider,
    		storeProvider);
  }
}
