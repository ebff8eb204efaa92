/*
 * Retrofit interface for the user hub endpoints: login, registration, Facebook login, logout,
 * token refresh, reading preferences and resources, and writing organizations and autoplay
 * settings. Every call takes its request URL as an argument, so no path is fixed by annotation.
 * Calls for an existing session pass the session token as the Authorization header, while login,
 * registration and Facebook login send only a JSON body.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.userhub.LogoutResponse;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.TokenRefreshResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.userhub.model.session.UserHubAuthResponse;

import io.reactivex.Single;

import okhttp3.RequestBody;

import okio.BufferedSource;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UserHubRetrofitService {

  @POST
  @Headers({"Content-Type: application/json"})
  Single<UserHubAuthResponse> loginUser(@Url String url, @Body RequestBody body);

  @POST
  @Headers({"Content-Type: application/json"})
  public Single<UserHubAuthResponse> registerUser(@Url String url, @Body RequestBody body);


  /**
   * Logout is a GET that carries the session token in the header, not a POST with a body.
   */
  @GET
  @Headers({"Content-Type: application/json"})
  Single<LogoutResponse> logOutUser(@Url String url, @Header("Authorization") String token);

  @POST
  @Headers({"Content-Type: application/json"})
  Single<UserHubAuthResponse> logFacebookUserIn(@Url String url, @Body RequestBody body);

  @GET
  @Headers({"Content-Type: application/json"})
  Single<TokenRefreshResponse> refreshTokenForUser(@Url String url, @Header("Authorization") String token);

  /**
   * Returns the raw response body instead of a parsed UserhubResourcesResponse, so the caller does
   * the parsing.
   */
  @GET
  Single<BufferedSource> bufferedAppPreferencesForSession(@Url String url, @Header("Authorization") String token);

  @GET
  Single<UserhubResourcesResponse> appPreferencesForSession(@Url String url, @Header("Authorization") String token);

  @GET
  Single<ResourcesResponse> getResources(@Url String url, @Header("Authorization") String token);

  /**
   * The Content-Type header only labels the body, so the caller must build a JSON RequestBody for
   * the organizations.
   */
  @POST
  @Headers({"Content-Type: application/json"})
  Single<UserhubResourcesResponse> setOrganizations(@Url String url, @Header("Authorization") String token, @Body RequestBody requestBody);

  @POST
  @Headers({"Content-Type: application/json"})
  Single<UserhubResourcesResponse> setAutoPlayEnabled(@Url String url, @Header("Authorization") String token, @Body RequestBody requestBody);
}
