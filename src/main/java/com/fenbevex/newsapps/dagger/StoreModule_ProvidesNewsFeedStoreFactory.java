/*
 * Supplies the unqualified Store of NewsFeed keyed by FeedStoreKey by resolving a Context and the
 * NewsFeedService from their providers and calling StoreModule.providesNewsFeedStore. It is
 * separate from the deep_link store, which the module builds with the same fetcher under a @Named
 * qualifier.
 */
package com.fenbevex.newsapps.dagger;

import android.content.Context;

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.service.NewsFeedService;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.nytimes.android.external.store3.base.impl.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreModule_ProvidesNewsFeedStoreFactory implements Factory<Store<NewsFeed, FeedStoreKey>> {
  private final StoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NewsFeedService> newsFeedServiceProvider;

  public StoreModule_ProvidesNewsFeedStoreFactory(StoreModule module, Provider<Context> contextProvider, Provider<NewsFeedService> newsFeedServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.newsFeedServiceProvider = newsFeedServiceProvider;
  }

  @Override
  public Store<NewsFeed, FeedStoreKey> get() {
    // Each get makes a fresh call to the module method; a null result triggers a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providesNewsFeedStore(contextProvider.get(), newsFeedServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<NewsFeed, FeedStoreKey>> create(StoreModule module, Provider<Context> contextProvider, Provider<NewsFeedService> newsFeedServiceProvider) {
    return new StoreModule_ProvidesNewsFeedStoreFactory(module, contextProvider, newsFeedServiceProvider);
  }

  /**
   * Direct call into the module, bypassing the providers and the null check.
   */
  public static Store<NewsFeed, FeedStoreKey> proxyProvidesNewsFeedStore(StoreModule instance, Context context, NewsFeedService newsFeedService) {
    return instance.providesNewsFeedStore(context, newsFeedService);
  }
}
