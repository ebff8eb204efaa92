/*
 * Builds the Store of NewsFeed keyed by FeedStoreKey. It passes a Context and a NewsFeedService,
 * each taken from its provider, to StoreModule.providesDeepLinkStore. The factory holds only the
 * module and the two providers. Each get() fetches both dependencies again and calls the module
 * again, so no Store is kept between calls.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.nytimes.android.external.store3.base.impl.Store;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.service.NewsFeedService;
import com.fenbevex.newsapps.model.news.NewsFeed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesDeepLinkStoreFactory implements Factory<Store<NewsFeed, FeedStoreKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NewsFeedService> newsFeedServiceProvider;

  public StoreModule_ProvidesDeepLinkStoreFactory(StoreModule module,
      Provider<Context> contextProvider, Provider<NewsFeedService> newsFeedServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.newsFeedServiceProvider = newsFeedServiceProvider;
  }

  @Override
  public Store<NewsFeed, FeedStoreKey> get() {
    // Context is fetched before NewsFeedService, which matches the order of the module method's
    // parameters. A null Store from the module raises a NullPointerException with the message
    // given here.
    return Preconditions.checkNotNull(
        module.providesDeepLinkStore(contextProvider.get(), newsFeedServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<NewsFeed, FeedStoreKey>> create(StoreModule module,
      Provider<Context> contextProvider, Provider<NewsFeedService> newsFeedServiceProvider) {
    return new StoreModule_ProvidesDeepLinkStoreFactory(module, contextProvider, newsFeedServiceProvider);
  }

  /** Proxies {@link StoreModule#providesDeepLinkStore(Context, NewsFeedService)}. */
  public static Store<NewsFeed, FeedStoreKey> proxyProvidesDeepLinkStore(StoreModule instance,
      Context context, NewsFeedService newsFeedService) {
    // Direct call for callers that already hold both arguments. The result is returned without any
    // null check.
    return instance.providesDeepLinkStore(context, newsFeedService);
  }
}
