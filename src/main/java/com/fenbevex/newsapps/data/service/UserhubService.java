/*
 * Declares the app-level user hub operations in terms of credentials, tokens and UserhubSession
 * objects rather than URLs and request bodies. Login, registration and Facebook login produce a
 * session. The other calls take a session and return logout, token refresh, preferences and
 * resources responses, and putOrganizations and setAutoplayEnabled write settings for that
 * session.
 */
package com.fenbevex.newsapps.data.service;

import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.userhub.LogoutResponse;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.TokenRefreshResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;

import java.util.Set;

import okio.BufferedSource;

public interface UserhubService {
  Single<UserhubSession> logUserIn(String username, String password);

  Single<UserhubSession> registerUser(String username, String password);

  Single<LogoutResponse> logOutUser(UserhubSession session);

  Single<UserhubSession> logFacebookUserIn(String facebookToken, String email, String name);

  Single<TokenRefreshResponse> refreshTokenForSession(UserhubSession session);

  Single<UserhubResourcesResponse> appPreferencesForSession(UserhubSession session);

  /**
   * Raw-byte variant of appPreferencesForSession, for callers that parse the response themselves.
   */
  Single<BufferedSource> bufferedAppPreferencesForSession(UserhubSession session);

  Single<ResourcesResponse> getResourcesForUser(UserhubSession userhubSession);

  Single<UserhubResourcesResponse> putOrganizations(UserhubSession userhubSession, Set<Organization> organizations);

  Single<UserhubResourcesResponse> setAutoplayEnabled(UserhubSession userhubSession, boolean autoplayEnabled);
}
