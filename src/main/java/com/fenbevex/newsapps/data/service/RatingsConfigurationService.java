/*
 * Retrofit interface that fetches the ratings card configuration from a given URL and parses it
 * into a CardConfiguration.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.ratingscard.CardConfiguration;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RatingsConfigurationService {
  @GET
  Single<CardConfiguration> getCardConfiguration(@Url String url);
}
