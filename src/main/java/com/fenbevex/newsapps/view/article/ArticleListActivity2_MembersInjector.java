/*
 * Fills the injectable fields of an ArticleListActivity2 from five Providers: the four fields
 * shared with the base activity go through BaseActivity_MembersInjector's static helpers, then the
 * presenter goes through this class's own helper. Each call to injectMembers asks every Provider
 * for a value at that moment, so whether instances are shared across activities depends on how the
 * Providers are scoped.
 */
package com.fenbevex.newsapps.view.article;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.RemoteConfigurationManager;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.view.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleListActivity2_MembersInjector implements MembersInjector<ArticleListActivity2> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<RemoteConfigurationManager> remoteConfigurationProvider;

  private final Provider<ArticleListPresenter2> articleListPresenterProvider;

  public ArticleListActivity2_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<ArticleListPresenter2> articleListPresenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.configurationProvider = configurationProvider;
    this.remoteConfigurationProvider = remoteConfigurationProvider;
    this.articleListPresenterProvider = articleListPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor; each call returns a separate injector
   * that holds the same Provider references.
   */
  public static MembersInjector<ArticleListActivity2> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<Configuration> configurationProvider,
      Provider<RemoteConfigurationManager> remoteConfigurationProvider,
      Provider<ArticleListPresenter2> articleListPresenterProvider) {
    return new ArticleListActivity2_MembersInjector(sharedPreferencesProvider, analyticsServiceProvider, configurationProvider, remoteConfigurationProvider, articleListPresenterProvider);
  }

  @Override
  public void injectMembers(ArticleListActivity2 instance) {
    // Base-activity fields are set first and the presenter last, so the presenter is the final
    // field assigned when injection finishes.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    BaseActivity_MembersInjector.injectConfiguration(instance, configurationProvider.get());
    BaseActivity_MembersInjector.injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
    injectArticleListPresenter(instance, articleListPresenterProvider.get());
  }

  /**
   * Static so it can be called with a presenter that was already obtained; it assigns the field
   * directly, so articleListPresenter must be visible to this package, and a null argument is
   * stored as is.
   */
  public static void injectArticleListPresenter(ArticleListActivity2 instance,
      ArticleListPresenter2 articleListPresenter) {
    instance.articleListPresenter = articleListPresenter;
  }
}
