/*
 * Retrofit interface that runs a search by requesting a given URL and parsing the reply as a
 * NewsFeed.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SearchService {
  @GET
  public Single<NewsFeed> searchForUrl(@Url String url);
}
