/*
 * Injects a BookmarksActivity's fields from five providers: the four base-activity dependencies
 * are set through BaseActivity_MembersInjector, and the presenter is set directly. The constructor
 * and create only keep the providers, and nothing is fetched until injectMembers runs. Each
 * injection calls get() on every provider once, in a fixed order, with the base fields first and
 * the presenter last.
 */
package com.fenbevex.newsapps.view.bookmarks;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarksActivity_MembersInjector implements MembersInjector<BookmarksActivity> {
  /**
   * Providers are held rather than resolved, so each injection receives whatever instance the
   * provider yields at that moment, shared or new depending on its binding.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<BookmarksPresenter> bookmarksPresenterProvider;

  public BookmarksActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<BookmarksPresenter> bookmarksPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.bookmarksPresenterProvider = bookmarksPresenterProvider;
  }

  /**
   * Static factory that does nothing beyond the constructor, so callers can obtain an injector
   * without naming the class's constructor.
   */
  public static MembersInjector<BookmarksActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<BookmarksPresenter> bookmarksPresenterProvider) {
    return new BookmarksActivity_MembersInjector(
        sharedPreferencesProvider,
        analyticsServiceProvider,
        configurationProvider,
        remoteConfigurationProvider,
        bookmarksPresenterProvider);
  }

  @Override
  public void injectMembers(BookmarksActivity instance) {
    // Base-class fields are filled first through the base injector's static methods, so a subclass
    // injector reuses them instead of duplicating them.
    BaseActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(
        instance, remoteConfigurationProvider.get());
    // The presenter is fetched and assigned last, after all base dependencies are in place.
    injectBookmarksPresenter(instance, bookmarksPresenterProvider.get());
  }

  /**
   * Public and static so the presenter can be set without a provider; it writes the
   * package-private field directly, which is why this class sits in the activity's package.
   */
  public static void injectBookmarksPresenter(
      BookmarksActivity instance, BookmarksPresenter bookmarksPresenter) {
    instance.bookmarksPresenter = bookmarksPresenter;
  }
}
