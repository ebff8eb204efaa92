/*
 * A Dagger members injector that sets the fragment's analytics service field from its provider
 * each time injectMembers runs.
 */
package com.fenbevex.newsapps.view.video;

import com.fenbevex.newsapps.data.service.AnalyticsService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContinuousVideoPlaybackFragment2_MembersInjector implements MembersInjector<ContinuousVideoPlaybackFragment2> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public ContinuousVideoPlaybackFragment2_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<ContinuousVideoPlaybackFragment2> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new ContinuousVideoPlaybackFragment2_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(ContinuousVideoPlaybackFragment2 instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(ContinuousVideoPlaybackFragment2 instance,
      AnalyticsService analyticsService) {
    // Assigns the field directly, so analyticsService must not be private in the fragment.
    instance.analyticsService = analyticsService;
  }
}
