/*
 * Fills the injectable fields of a LoginPromptActivity. injectMembers first sets the four fields
 * the base activity declares, using the base activity's injector helpers. It then sets this
 * class's user hub manager. Each value is taken from its provider at injection time. The activity
 * asks its DI component to inject it in injectionForSubclass.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPromptActivity_MembersInjector implements MembersInjector<LoginPromptActivity> {
  /**
   * One provider per injected field; the four before userHubManagerProvider feed fields that the
   * base activity declares.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<IUserhubManager> userHubManagerProvider;

  public LoginPromptActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<IUserhubManager> userHubManagerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.userHubManagerProvider = userHubManagerProvider;
  }

  /**
   * Static factory that mirrors the constructor, with the providers in the same order as its
   * parameters.
   */
  public static MembersInjector<LoginPromptActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<IUserhubManager> userHubManagerProvider) {
    return new LoginPromptActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, userHubManagerProvider);
  }

  @Override
  public void injectMembers(LoginPromptActivity instance) {
    // Base activity fields are set first, in the same order as the providers.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    // This must run before onResume, since dismissIfLoggedIn dereferences userHubManager.
    injectUserHubManager(instance, userHubManagerProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so that field must not be private.
   */
  public static void injectUserHubManager(LoginPromptActivity instance,
      IUserhubManager userHubManager) {
    instance.userHubManager = userHubManager;
  }
}
