/*
 * Retrofit interface that fetches a weather feed from a full URL, either parsed into a WeatherFeed
 * or as a raw BufferedSource.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.weather.WeatherFeed;

import io.reactivex.Single;

import okio.BufferedSource;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Service for retrieving the weather feed information.
 */
public interface WeatherFeedService {

  String BASE_URL = "http://ws.stormshieldapp.com/";

  @GET
  Single<WeatherFeed> weatherFeedFromUrl(@Url String url);

  /**
   * Returns the unparsed response body for callers that read or parse it themselves.
   */
  @GET
  Single<BufferedSource> bufferedFeedFromUrl(@Url String url);
}
