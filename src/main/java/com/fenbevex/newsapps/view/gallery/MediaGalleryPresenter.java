/*
 * Presenter for the gallery screen. Its only work is to log a screen view to the analytics service
 * when create is called.
 */
package com.fenbevex.newsapps.view.gallery;

import com.fenbevex.newsapps.data.service.AnalyticsService;

import javax.inject.Inject;

public class MediaGalleryPresenter implements MediaGalleryContract.Presenter {

  private AnalyticsService analyticsService;

  @Inject
  public MediaGalleryPresenter(AnalyticsService analyticsService) {
    this.analyticsService = analyticsService;
  }

  @Override
  public void create() {
    analyticsService.logScreen("Asset Gallery");
  }
}
