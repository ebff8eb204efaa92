/*
 * Implements the closings feed by passing the URL to a Retrofit-generated client that the
 * constructor builds once.
 */
package com.fenbevex.newsapps.data.service;

import io.reactivex.Single;

import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class ClosingsFeedServiceImpl implements ClosingsFeedService {
  private RetrofitClosingsFeedService closingsFeedService;

  public ClosingsFeedServiceImpl(Retrofit retrofit) {
    // The Retrofit passed in must have an RxJava Single adapter and a converter that yields
    // BufferedSource, or the request method cannot be set up.
    closingsFeedService = retrofit.create(RetrofitClosingsFeedService.class);
  }

  @Override
  public Single<BufferedSource> getClosings(String url) {
    return closingsFeedService.getClosings(url);
  }

  private interface RetrofitClosingsFeedService {
    @GET
    Single<BufferedSource> getClosings(@Url String url);
  }
}
