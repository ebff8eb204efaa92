/*
 * Builds a new MediaGalleryPresenter on every get, fetching the AnalyticsService from its provider
 * at that moment rather than when the factory is constructed.
 */
package com.fenbevex.newsapps.view.gallery;

import com.fenbevex.newsapps.data.service.AnalyticsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaGalleryPresenter_Factory implements Factory<MediaGalleryPresenter> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public MediaGalleryPresenter_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  @Override
  public MediaGalleryPresenter get() {
    return new MediaGalleryPresenter(analyticsServiceProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns the factory through the Factory interface.
   */
  public static Factory<MediaGalleryPresenter> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new MediaGalleryPresenter_Factory(analyticsServiceProvider);
  }
}
