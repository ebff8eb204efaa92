/*
 * Declares the analytics calls the app makes: screen views, prebuilt event hits, and saving,
 * removing and reading saved stories.
 */
package com.fenbevex.newsapps.data.service;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.model.news.NewsItem;

public interface AnalyticsService {
  void logScreen(String screenName);

  void logEvent(HitBuilders.EventBuilder event);

  void logSavedStoryRead(NewsItem item, long timeSpentSeconds);

  void logSavedStoryRemoved(NewsItem item);

  void logStorySaved(NewsItem item);
}
