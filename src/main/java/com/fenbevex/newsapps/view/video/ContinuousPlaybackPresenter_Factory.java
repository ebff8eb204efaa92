/*
 * A Dagger factory that builds ContinuousPlaybackPresenter from six providers, one for each
 * constructor argument. The providers are stored at construction, and each get call asks every
 * provider for a value, then passes the values in the constructor's parameter order. Whether two
 * presenters share a dependency depends on how each provider is bound, not on this factory.
 */
package com.fenbevex.newsapps.view.video;

import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.ContinuousPlay;
import com.fenbevex.newsapps.model.configuration.Urls;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinuousPlaybackPresenter_Factory implements Factory<ContinuousPlaybackPresenter> {
  private final Provider<Configuration> configurationProvider;

  private final Provider<Urls> urlsProvider;

  private final Provider<ContinuousPlay> continuousPlayProvider;

  private final Provider<NewsFeedRepositorySelector> newsFeedRepositorySelectorProvider;

  private final Provider<StoreKeyRepository<FeedStoreKey>> storeKeyRepositoryProvider;

  private final Provider<IAdStateManager> adStateManagerProvider;

  public ContinuousPlaybackPresenter_Factory(
      Provider<Configuration> configurationProvider,
      Provider<Urls> urlsProvider,
      Provider<ContinuousPlay> continuousPlayProvider,
      Provider<NewsFeedRepositorySelector> newsFeedRepositorySelectorProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> storeKeyRepositoryProvider,
      Provider<IAdStateManager> adStateManagerProvider) {
    this.configurationProvider = configurationProvider;
    this.urlsProvider = urlsProvider;
    this.continuousPlayProvider = continuousPlayProvider;
    this.newsFeedRepositorySelectorProvider = newsFeedRepositorySelectorProvider;
    this.storeKeyRepositoryProvider = storeKeyRepositoryProvider;
    this.adStateManagerProvider = adStateManagerProvider;
  }

  @Override
  public ContinuousPlaybackPresenter get() {
    // Creates a new presenter on every call. The provider order must match the constructor's
    // parameter order, because Configuration, Urls and the others are passed by position.
    return new ContinuousPlaybackPresenter(
        configurationProvider.get(),
        urlsProvider.get(),
        continuousPlayProvider.get(),
        newsFeedRepositorySelectorProvider.get(),
        storeKeyRepositoryProvider.get(),
        adStateManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, wrapping the same six providers.
   */
  public static Factory<ContinuousPlaybackPresenter> create(
      Provider<Configuration> configurationProvider,
      Provider<Urls> urlsProvider,
      Provider<ContinuousPlay> continuousPlayProvider,
      Provider<NewsFeedRepositorySelector> newsFeedRepositorySelectorProvider,
      Provider<StoreKeyRepository<FeedStoreKey>> storeKeyRepositoryProvider,
      Provider<IAdStateManager> adStateManagerProvider) {
    return new ContinuousPlaybackPresenter_Factory(
        configurationProvider, urlsProvider, continuousPlayProvider, newsFeedRepositorySelectorProvider, storeKeyRepositoryProvider, adStateManagerProvider);
  }
}
