/*
 * Declares the account operations the app uses: signing in by email or Facebook, registering,
 * logging out, keeping the current session, refreshing its token, and reading or changing per-app
 * preferences such as autoplay and chosen organizations. All operations except getCurrentSession
 * return an RxJava Single that carries the result or error, and getCurrentSession returns the
 * session directly.
 */
package com.fenbevex.newsapps.data;

import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.TokenRefreshResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;

import java.util.Set;

public interface IUserhubManager {

    Single<UserhubSession> login(String email, String password);

    Single<UserhubSession> register(String email, String password);

    Single<UserhubSession> logFacebookUserIn(String userId, String token, String email);

    Single<UserhubSession> logoutUser();

    Single<ResourcesResponse> getResourcesOfCurrentUser();

    Single<UserhubSession> updateSession(UserhubSession session);

    Single<UserhubResourcesResponse> getAppPreferencesForSession(UserhubSession session);

    Single<UserhubResourcesResponse> fetchAppPreferencesForSession(UserhubSession session);

    Single<TokenRefreshResponse> refreshTokenForCurrentSession();

    UserhubSession getCurrentSession();

    Single<UserhubResourcesResponse> setAutoplayEnabled(UserhubSession userhubSession, boolean autoplay);

    Single<UserhubResourcesResponse> putOrganizations(UserhubSession session, Set<Organization> organizations);
}
