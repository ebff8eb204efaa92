/*
 * Supplies a SearchTabPresenter to a Dagger graph by holding a provider for each of the six inputs
 * of NewsTabsModule.providesSearchPresenter. On each get() it resolves those providers in order
 * and passes the values to that module method. create() wires the factory up, and the static proxy
 * calls the module directly with values the caller supplies. A null presenter from the module
 * becomes a NullPointerException in get() but passes through unchecked in the proxy.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.view.newstabs.search.SearchTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsTabsModule_ProvidesSearchPresenterFactory
    implements Factory<SearchTabPresenter> {
  private final NewsTabsModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the FeedStoreKey repository; it is passed to the module second, right after the
   * context.
   */
  private final Provider<StoreKeyRepository<FeedStoreKey>> storeKeyStoreKeyRepositoryProvider;

  /**
   * The search feed repository, typed only as NewsFeedRepository, so the graph decides which
   * implementation fills it.
   */
  private final Provider<NewsFeedRepository> searchRepositoryProvider;

  private final Provider<Search> searchProvider;

  /**
   * The SharedPreferences instance handed to the presenter; whichever preferences file the graph
   * binds is the one the presenter receives.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Keeps the module and providers as given without resolving any of them; a null provider is not
   * rejected here and only fails later, inside get().
   */
  public NewsTabsModule_ProvidesSearchPresenterFactory(
      NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> storeKeyStoreKeyRepositoryProvider,
      Provider<NewsFeedRepository> searchRepositoryProvider,
      Provider<Search> searchProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.storeKeyStoreKeyRepositoryProvider = storeKeyStoreKeyRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.searchProvider = searchProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public SearchTabPresenter get() {
    // Each call resolves all six providers again in the listed order and calls the module again,
    // so nothing is cached here. A null result is rejected with a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.providesSearchPresenter(
            contextProvider.get(),
            storeKeyStoreKeyRepositoryProvider.get(),
            searchRepositoryProvider.get(),
            searchProvider.get(),
            sharedPreferencesProvider.get(),
            analyticsServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards its arguments unchanged to the constructor; the parameter order must match the
   * constructor, because a swap between same-typed providers would still compile.
   */
  public static Factory<SearchTabPresenter> create(
      NewsTabsModule module,
      Provider<Context> contextProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> storeKeyStoreKeyRepositoryProvider,
      Provider<NewsFeedRepository> searchRepositoryProvider,
      Provider<Search> searchProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new NewsTabsModule_ProvidesSearchPresenterFactory(
        module,
        contextProvider,
        storeKeyStoreKeyRepositoryProvider,
        searchRepositoryProvider,
        searchProvider,
        sharedPreferencesProvider,
        analyticsServiceProvider);
  }

  /**
   * Proxies {@link
   * NewsTabsModule#providesSearchPresenter(Context,
   * StoreKeyRepository<FeedStoreKey>, NewsFeedRepository, Search, SharedPreferences,
   * AnalyticsService)}.
   */
  public static SearchTabPresenter proxyProvidesSearchPresenter(
      NewsTabsModule instance,
      Context context,
      StoreKeyRepository<FeedStoreKey> storeKeyRepository,
      NewsFeedRepository searchRepository,
      Search search,
      SharedPreferences sharedPreferences,
      AnalyticsService newsAppsAnalyticsService) {
    // Bypasses the providers and the null check, so the module's return value, including null,
    // goes straight back to the caller.
    return instance.providesSearchPresenter(
        context,
        storeKeyRepository,
        searchRepository,
        search,
        sharedPreferences,
        newsAppsAnalyticsService);
  }
}
