/*
 * Retrofit interface that fetches a news feed from a URL given per call, either parsed into a
 * NewsFeed or as raw bytes for the caller to parse.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import okio.BufferedSource;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Service that grabs news feeds.
 */
public interface NewsFeedService {
  @GET
  Single<NewsFeed> feedForUrl(@Url String url);

  @GET
  Single<BufferedSource> bufferedFeedForUrl(@Url String url);
}
