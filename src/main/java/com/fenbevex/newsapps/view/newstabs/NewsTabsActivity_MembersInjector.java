/*
 * Fills a NewsTabsActivity's injected fields from six providers. The four base-activity
 * dependencies are set through BaseActivity_MembersInjector, then the tabs presenter and the tab
 * factory are written directly onto the activity. Each injectMembers call asks every provider for
 * a value once, so the activity gets whatever instance each binding hands out at that moment.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsTabsActivity_MembersInjector implements MembersInjector<NewsTabsActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<NewsTabsPresenter> presenterProvider;

  private final Provider<NewsTabsFactory> tabFactoryProvider;

  /**
   * Keeps the providers for later use; the parameter order matches create and must match the order
   * the bindings are supplied in.
   */
  public NewsTabsActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<NewsTabsPresenter> presenterProvider,
      Provider<NewsTabsFactory> tabFactoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.presenterProvider = presenterProvider;
    this.tabFactoryProvider = tabFactoryProvider;
  }

  /**
   * Static equivalent of the constructor; the providers are stored but not called yet.
   */
  public static MembersInjector<NewsTabsActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<NewsTabsPresenter> presenterProvider,
      Provider<NewsTabsFactory> tabFactoryProvider) {
    return new NewsTabsActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, presenterProvider, tabFactoryProvider);
  }

  /**
   * Fields are set in this order: base fields, then presenter, then tab factory. If a provider
   * throws, the fields set before it stay set and the later ones stay unset.
   */
  @Override
  public void injectMembers(NewsTabsActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTabFactory(instance, tabFactoryProvider.get());
  }

  /**
   * Both setters write the fields directly, so presenter and tabFactory must not be private in
   * NewsTabsActivity; each setter can also be called alone.
   */
  public static void injectPresenter(NewsTabsActivity instance, NewsTabsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTabFactory(NewsTabsActivity instance, NewsTabsFactory tabFactory) {
    instance.tabFactory = tabFactory;
  }
}
