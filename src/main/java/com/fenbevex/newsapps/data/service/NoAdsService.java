/*
 * Retrofit interface that loads the no-ads licenses response from a given URL and sends the given
 * string as the Cookie header.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.NoAdsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface NoAdsService {
  @GET
  public Single<NoAdsResponse> getLicensesFromUrl(@Header("Cookie") String cookie, @Url String url);
}
