/*
 * A Dagger members injector for the continuous playback activity. It fills the four base-activity
 * members (shared preferences, analytics service, configuration and remote configuration) through
 * BaseActivity_MembersInjector, then supplies the presenter through the activity's setter. It
 * holds one provider per member and asks each for a value on every injectMembers call.
 */
package com.fenbevex.newsapps.view.video;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContinuousVideoPlaybackActivity_MembersInjector implements MembersInjector<ContinuousVideoPlaybackActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<ContinuousPlaybackPresenter> presenterProvider;

  public ContinuousVideoPlaybackActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<ContinuousPlaybackPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContinuousVideoPlaybackActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<ContinuousPlaybackPresenter> presenterProvider) {
    return new ContinuousVideoPlaybackActivity_MembersInjector(
        sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, presenterProvider);
  }

  /**
   * Base-activity members are set first and the presenter last. Each provider is queried once per
   * call, so injecting the same activity twice can replace every member with a new value.
   */
  @Override
  public void injectMembers(ContinuousVideoPlaybackActivity instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Goes through setPresenter rather than a field assignment, so any logic in that setter runs
   * during injection.
   */
  public static void injectSetPresenter(ContinuousVideoPlaybackActivity instance,
      ContinuousPlaybackPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
