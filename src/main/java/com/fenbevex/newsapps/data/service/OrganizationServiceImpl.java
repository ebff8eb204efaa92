/*
 * Implements organization fetching by passing the URL to a Retrofit-generated client that the
 * constructor builds once.
 */
package com.fenbevex.newsapps.data.service;

import io.reactivex.Single;

import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class OrganizationServiceImpl implements OrganizationService {

  private OrganizationRetrofitService retrofitService;

  public OrganizationServiceImpl(Retrofit retrofit) {
    // The Retrofit passed in must have an RxJava Single adapter and a converter that yields
    // BufferedSource, or the request method cannot be set up.
    this.retrofitService = retrofit.create(OrganizationRetrofitService.class);
  }

  @Override
  public Single<BufferedSource> getOrganizations(String url) {
    return retrofitService.getOrgs(url);
  }

  private interface OrganizationRetrofitService {
    @GET
    Single<BufferedSource> getOrgs(@Url String url);
  }
}
