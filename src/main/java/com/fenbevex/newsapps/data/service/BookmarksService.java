/*
 * Retrofit interface for bookmark requests; each call takes its request URL as an argument, and
 * the post and get calls also send an Authorization header with a JSON content type.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.BookmarkResult;
import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BookmarksService {
  @GET
  Single<NewsFeed> getBookmarkFeed(@Url String url);

  /**
   * The header only labels the body as JSON, so callers must build a RequestBody that already
   * holds JSON.
   */
  @Headers({"Content-Type: application/json"})
  @POST
  Single<BookmarkResult> postBookmarks(@Url String url, @Header("Authorization") String auth, @Body RequestBody body);

  @Headers({"Content-Type: application/json"})
  @GET
  Single<BookmarkResult> getBookmarks(@Url String url, @Header("Authorization") String auth);
}
