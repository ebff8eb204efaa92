/*
 * Assembles a NewsFeedRepositorySelector from seven NewsFeedRepository providers plus a
 * LocationRepository and a WeatherFeedRepository. The constructor and create only store the nine
 * providers; get resolves each one, once, in declaration order and passes all nine results to the
 * module method, which builds the selector. Because seven parameters share one type, the compiler
 * cannot catch a swapped argument, so the position of each provider in the constructor, in create
 * and in get is what ties it to its role. A null selector from the module ends in a
 * NullPointerException.
 */
package com.fenbevex.newsapps.dagger;

import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepositorySelector;
import com.fenbevex.newsapps.data.repository.weather.LocationRepository;
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesRepositorySelector$app_wxyzReleaseFactory
    implements Factory<NewsFeedRepositorySelector> {
  private final RepositoryModule module;

  /**
   * First of seven providers of the same type; only its position distinguishes it from the video,
   * feed, search, deep link and bookmarks providers that follow.
   */
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  private final Provider<NewsFeedRepository> videoFeedRepositoryProvider;

  private final Provider<NewsFeedRepository> feedRepositoryProvider;

  private final Provider<NewsFeedRepository> searchStoriesRepositoryProvider;

  private final Provider<NewsFeedRepository> searchVideosRepositoryProvider;

  private final Provider<NewsFeedRepository> deepLinkRepositoryProvider;

  private final Provider<NewsFeedRepository> bookmarksRepositoryProvider;

  /**
   * The two providers of other types come last, after the seven same-typed repositories.
   */
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<WeatherFeedRepository> weatherFeedRepositoryProvider;

  /**
   * Each parameter is assigned to the field of the same name; keep the order identical to create
   * and to the get call when adding or removing a repository.
   */
  public RepositoryModule_ProvidesRepositorySelector$app_wxyzReleaseFactory(
      RepositoryModule module,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<NewsFeedRepository> videoFeedRepositoryProvider,
      Provider<NewsFeedRepository> feedRepositoryProvider,
      Provider<NewsFeedRepository> searchStoriesRepositoryProvider,
      Provider<NewsFeedRepository> searchVideosRepositoryProvider,
      Provider<NewsFeedRepository> deepLinkRepositoryProvider,
      Provider<NewsFeedRepository> bookmarksRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider) {
    this.module = module;
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.videoFeedRepositoryProvider = videoFeedRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.searchStoriesRepositoryProvider = searchStoriesRepositoryProvider;
    this.searchVideosRepositoryProvider = searchVideosRepositoryProvider;
    this.deepLinkRepositoryProvider = deepLinkRepositoryProvider;
    this.bookmarksRepositoryProvider = bookmarksRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.weatherFeedRepositoryProvider = weatherFeedRepositoryProvider;
  }

  /**
   * All nine providers are resolved on every call before the module runs, and the factory keeps no
   * selector, so each call asks the module to build another.
   */
  @Override
  public NewsFeedRepositorySelector get() {
    return Preconditions.checkNotNull(
        module.providesRepositorySelector$app_wxyzRelease(
        		newsFeedRepositoryProvider.get(),
        		videoFeedRepositoryProvider.get(),
        		feedRepositoryProvider.get(),
        		searchStoriesRepositoryProvider.get(),
        		searchVideosRepositoryProvider.get(),
        		deepLinkRepositoryProvider.get(),
        		bookmarksRepositoryProvider.get(),
        		locationRepositoryProvider.get(),
        		weatherFeedRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor that forwards the nine providers unchanged and in the
   * same positions.
   */
  public static Factory<NewsFeedRepositorySelector> create(
      RepositoryModule module,
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<NewsFeedRepository> videoFeedRepositoryProvider,
      Provider<NewsFeedRepository> feedRepositoryProvider,
      Provider<NewsFeedRepository> searchStoriesRepositoryProvider,
      Provider<NewsFeedRepository> searchVideosRepositoryProvider,
      Provider<NewsFeedRepository> deepLinkRepositoryProvider,
      Provider<NewsFeedRepository> bookmarksRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WeatherFeedRepository> weatherFeedRepositoryProvider) {
    return new RepositoryModule_ProvidesRepositorySelector$app_wxyzReleaseFactory(
    		module,
    		newsFeedRepositoryProvider,
    		videoFeedRepositoryProvider,
    		feedRepositoryProvider,
    		searchStoriesRepositoryProvider,
    		searchVideosRepositoryProvider,
    		deepLinkRepositoryProvider,
    		bookmarksRepositoryProvider,
    		locationRepositoryProvider,
    		weatherFeedRepositoryProvider);
  }
}
