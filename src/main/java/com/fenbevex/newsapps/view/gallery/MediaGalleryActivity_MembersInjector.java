/*
 * Fills in the fields of a MediaGalleryActivity for Dagger. The constructor or create keeps five
 * providers, and injectMembers takes one value from each and writes it into the activity. The four
 * values the activity shares with its base class are set through the static setters of
 * BaseActivity_MembersInjector, and then the gallery presenter is set through this class's own
 * setter. Each call to injectMembers calls get on every provider again, so whether an activity
 * receives a fresh or a shared object depends on how each provider was built.
 */
package com.fenbevex.newsapps.view.gallery;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaGalleryActivity_MembersInjector implements MembersInjector<MediaGalleryActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<MediaGalleryPresenter> mediaGalleryPresenterProvider;

  public MediaGalleryActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<MediaGalleryPresenter> mediaGalleryPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.mediaGalleryPresenterProvider = mediaGalleryPresenterProvider;
  }

  /**
   * Does the same as the constructor but returns the injector typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<MediaGalleryActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<MediaGalleryPresenter> mediaGalleryPresenterProvider) {
    return new MediaGalleryActivity_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, mediaGalleryPresenterProvider);
  }

  @Override
  public void injectMembers(MediaGalleryActivity instance) {
    // Base-class fields are written first and the presenter last. These are plain field
    // assignments, so the order does not change the values, but the activity should not read any
    // of these fields before this method returns.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectMediaGalleryPresenter(instance, mediaGalleryPresenterProvider.get());
  }

  /**
   * Static, so it needs no injector instance. It writes the given presenter straight into the
   * activity's field, which must be visible from this package.
   */
  public static void injectMediaGalleryPresenter(MediaGalleryActivity instance,
      MediaGalleryPresenter mediaGalleryPresenter) {
    instance.mediaGalleryPresenter = mediaGalleryPresenter;
  }
}
