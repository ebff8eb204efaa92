/*
 * Supplies a SectionsTabPresenter to a Dagger graph. It stores providers for the context, URL
 * settings, bookmark settings, FeedStoreKey repository, section feed repository and analytics
 * service. On each get() it resolves them in that order and passes them to
 * NewsTabsModule.providesSectionPresenter. create() builds the factory, and the static proxy calls
 * the module directly with values the caller supplies. In get(), a null from the module becomes a
 * NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Bookmarks;
import com.fenbevex.newsapps.model.configuration.Urls;
import com.fenbevex.newsapps.view.newstabs.sections.SectionsTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsTabsModule_ProvidesSectionPresenterFactory
    implements Factory<SectionsTabPresenter> {
  private final NewsTabsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the Urls configuration object; in the proxy below its parameter is named provider,
   * but it carries a Urls value, not a Provider.
   */
  private final Provider<Urls> urlsProvider;

  /**
   * Supplies the Bookmarks configuration object, which is passed to the module third.
   */
  private final Provider<Bookmarks> bookmarksProvider;

  private final Provider<StoreKeyRepository<FeedStoreKey>> storeKeyStoreKeyRepositoryProvider;

  /**
   * The section feed repository, declared as NewsFeedRepository, so any implementation the graph
   * binds to that type is used here.
   */
  private final Provider<NewsFeedRepository> sectionRepositoryProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Only stores the references it is given; none of the providers is called until get(), and null
   * providers are not checked here.
   */
  public NewsTabsModule_ProvidesSectionPresenterFactory(
      NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<Urls> urlsProvider,
      Provider<Bookmarks> bookmarksProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> storeKeyStoreKeyRepositoryProvider,
      Provider<NewsFeedRepository> sectionRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.urlsProvider = urlsProvider;
    this.bookmarksProvider = bookmarksProvider;
    this.storeKeyStoreKeyRepositoryProvider = storeKeyStoreKeyRepositoryProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SectionsTabPresenter get() {
    // Builds a fresh call to the module each time, re-asking all six providers left to right; if
    // any of them throws, the module is never reached. A null presenter is rejected with the
    // message below.
    return Preconditions.checkNotNull(
        module.providesSectionPresenter(
            contextProvider.get(),
            urlsProvider.get(),
            bookmarksProvider.get(),
            storeKeyStoreKeyRepositoryProvider.get(),
            sectionRepositoryProvider.get(),
            analyticsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method used for wiring; it forwards every argument, in order, to the
   * constructor.
   */
  public static Factory<SectionsTabPresenter> create(
      NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<Urls> urlsProvider,
      Provider<Bookmarks> bookmarksProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> storeKeyStoreKeyRepositoryProvider,
      Provider<NewsFeedRepository> sectionRepositoryProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new NewsTabsModule_ProvidesSectionPresenterFactory(
        module,
        contextProvider,
        urlsProvider,
        bookmarksProvider,
        storeKeyStoreKeyRepositoryProvider,
        sectionRepositoryProvider,
        analyticsServiceProvider);
  }

  /**
   * Proxies {@link
   * NewsTabsModule#providesSectionPresenter(Context, Urls, Bookmarks,
   * StoreKeyRepository<FeedStoreKey>, NewsFeedRepository, AnalyticsService)}.
   */
  public static SectionsTabPresenter proxyProvidesSectionPresenter(
      NewsTabsModule instance,
      Context context,
      Urls provider,
      Bookmarks bookmarks,
      StoreKeyRepository<FeedStoreKey> storeKeyRepository,
      NewsFeedRepository sectionRepository,
      AnalyticsService newsAppsAnalyticsService) {
    // Direct call into the module with already resolved values; it has no provider lookups and no
    // null check, so a null return reaches the caller.
    return instance.providesSectionPresenter(
        context,
        provider,
        bookmarks,
        storeKeyRepository,
        sectionRepository,
        newsAppsAnalyticsService);
  }
}
