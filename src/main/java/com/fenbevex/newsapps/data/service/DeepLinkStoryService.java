/*
 * Retrofit interface that fetches a story either through the fixed item-by-link path or from a
 * full URL.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface DeepLinkStoryService {

  /**
   * Returns a Call, not a Single, so the caller must execute or enqueue it.
   */
  @GET("/fm/outbound/item_by_link/{url}")
  Call<NewsFeed> getStoryForLink(@Path("url") String link);

  @GET()
  Single<NewsFeed> getStoryForUrl(@Url String url);

  /**
   * Holds one %s slot for the link and mirrors the path used by getStoryForLink.
   */
  String BASE_URL_FORMAT = "http://feeds.example/fm/outbound/item_by_link/%s";

  String BASE_URL = "http://feeds.example/";

}
