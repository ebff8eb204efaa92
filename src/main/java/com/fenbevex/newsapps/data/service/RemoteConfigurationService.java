/*
 * Retrofit interface that fetches the app's remote configuration from a given URL and parses it
 * into a Configuration.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.configuration.Configuration;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RemoteConfigurationService {
  @GET
  Single<Configuration> getRemoteConfigurationFromUrl(@Url String url);
}
