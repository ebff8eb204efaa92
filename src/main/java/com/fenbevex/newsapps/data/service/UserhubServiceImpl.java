/*
 * Wraps the user account backend: each public method builds an endpoint URL from a path template,
 * a JSON body and an "HTTP_AUTHORIZATION <token>" header, then returns a Retrofit Single. The
 * three login and register calls share one pipeline that turns an unsuccessful auth response into
 * a typed error and a successful one into a UserhubSession of uref and token. Sessions produced
 * here feed the preference, resource, refresh, logout and update calls, which read the token back
 * out of them. Nearly every Single subscribes on the io scheduler and emits on the Android main
 * thread; the buffered preference read instead emits on the io thread.
 */
package com.fenbevex.newsapps.data.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.LogoutResponse;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.TokenRefreshResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.fenbevex.userhub.model.exceptions.AlreadyExistingUserException;
import com.fenbevex.userhub.model.exceptions.NoUserFoundException;
import com.fenbevex.userhub.model.session.UserHubAuthResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSource;

import org.json.JSONObject;

import retrofit2.Retrofit;

/**
 * The concrete implementation of {@link UserhubService}. This class handles the logic
 * necessary to make requests to the userhub backend.
 * The methods that returns Single's are simply cold observables that should be
 * executed when the caller subscribes. This means that they have not made the
 * underlying request yet and have not changed any SharedPreferences values.
 */
public class UserhubServiceImpl implements UserhubService {

  private final String CONTENT_TYPE = "application/json";

  /**
   * Every template holds {environment} and {app_id} placeholders filled by String.replace; with
   * environment "prod" and app id "abc", LOGIN_PATH becomes "prod/users/v1/abc/login/".
   */
  private final String LOGIN_PATH = "{environment}/users/v1/{app_id}/login/";
  private final String REGISTER_PATH = "{environment}/users/v1/{app_id}/register/";
  private final String FACEBOOK_LOGIN_PATH = "{environment}/users/v1/{app_id}/facebook/";
  private final String APP_PREF_PATH = "{environment}/users/v1/{app_id}/preferences/";
  private final String APP_POST_PREF_PATH = "{environment}/users/v1/{app_id}/preferences/";
  private final String RESOURCES_PATH = "{environment}/users/v1/{app_id}/resources/";
  private final String REFRESH_TOKEN_PATH = "{environment}/users/v1/{app_id}/refresh-token/";
  /**
   * Unlike the other templates this one starts with an extra "user/" segment, so the logout
   * endpoint sits one level deeper under baseUrl.
   */
  private final String LOGOUT_PATH = "user/{environment}/users/v1/{app_id}/logout/";

  private String appId;
  private String baseUrl;
  private String environment;
  private UserHubRetrofitService service;

  /**
   * Fields are read once here and never change afterwards, so every request uses the app id, host
   * and environment of the config passed in.
   */
  public UserhubServiceImpl(Retrofit retrofit, Userhub config) {
    this.appId = config.getAppId();
    this.baseUrl = config.getHostV3();
    // The trailing slash lets baseUrl + path join with exactly one separator: a host value "h"
    // becomes "h/", and "h/" + "prod/users/..." forms the full path; a null host stays null.
    if (this.baseUrl != null && !this.baseUrl.endsWith("/")) this.baseUrl += "/";
    this.environment = config.getEnviornment();

    this.service = retrofit.create(UserHubRetrofitService.class);
  }

  @Override
  public Single<UserhubSession> registerUser(String emailAddress, String password) {
    Map<String, String> postBody = new HashMap<>();
    postBody.put("email", emailAddress);
    postBody.put("password", password);

    String path = REGISTER_PATH
      .replace("{app_id}", appId)
      .replace("{environment}", environment);

    // HttpUrl.parse returns null unless baseUrl + path is an absolute http or https URL, so a bad
    // host config throws NullPointerException at url.toString() when this method is called.
    HttpUrl url = HttpUrl.parse(this.baseUrl + path);

    String body = new JSONObject(postBody).toString();
    RequestBody rBody = RequestBody.create(MediaType.parse(CONTENT_TYPE), body);
    return this.service.registerUser(url.toString(), rBody)
      .flatMap(new Function<UserHubAuthResponse, Single<UserHubAuthResponse>>() {
        @Override
        public Single<UserHubAuthResponse> apply(UserHubAuthResponse authResponse) throws Exception {

          Single<UserHubAuthResponse> obs = Single.just(authResponse);
          boolean authenticated = authResponse.isAuthenticated();

          // The 401 check comes first, so a 401 response becomes AlreadyExistingUserException even
          // when it is also unauthenticated; any other unauthenticated response becomes
          // NoUserFoundException, and only authenticated ones reach the map step.
          if (authResponse.getCode() == 401) {
            obs = Single.error(new AlreadyExistingUserException());
          } else if (!authenticated) {
            obs = Single.error(new NoUserFoundException());
          }

          return obs;
        }
      })
      .map(new Function<UserHubAuthResponse, UserhubSession>() {
        @Override
        public UserhubSession apply(UserHubAuthResponse userHubAuthResponse) throws Exception {
          // Uref and token are copied as-is into the session; later calls send this token in their
          // authorization header.
          String uref = userHubAuthResponse.getUref();
          String token = userHubAuthResponse.getToken();

          return new UserhubSession(uref, token);
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single<UserhubSession> logUserIn(String emailAddress, String password) {
    Map<String, String> postBody = new HashMap<>();
    postBody.put("email", emailAddress);
    postBody.put("password", password);

    String path = LOGIN_PATH
      .replace("{app_id}", appId)
      .replace("{environment}", environment);

    HttpUrl url = HttpUrl.parse(this.baseUrl + path);

    String body = new JSONObject(postBody).toString();
    RequestBody rBody = RequestBody.create(MediaType.parse(CONTENT_TYPE), body);

    return this.service.loginUser(url.toString(), rBody)
      .flatMap(new Function<UserHubAuthResponse, Single<UserHubAuthResponse>>() {
        @Override
        public Single<UserHubAuthResponse> apply(UserHubAuthResponse authResponse) throws Exception {

          Single<UserHubAuthResponse> obs = Single.just(authResponse);
          boolean authenticated = authResponse.isAuthenticated();

          if (authResponse.getCode() == 401) {
            obs = Single.error(new AlreadyExistingUserException());
          } else if (!authenticated) {
            obs = Single.error(new NoUserFoundException());
          }

          return obs;
        }
      })
      .map(new Function<UserHubAuthResponse, UserhubSession>() {
        @Override
        public UserhubSession apply(UserHubAuthResponse userHubAuthResponse) throws Exception {
          String uref = userHubAuthResponse.getUref();
          String token = userHubAuthResponse.getToken();

          return new UserhubSession(uref, token);
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single<UserhubSession> logFacebookUserIn(String email, String authToken, String userId) {
    Map<String, String> postBody = new HashMap<>();
    postBody.put("email", email);
    postBody.put("access_token", authToken);
    postBody.put("user_id", userId);

    String path = FACEBOOK_LOGIN_PATH
      .replace("{app_id}", appId)
      .replace("{environment}", environment);

    HttpUrl url = HttpUrl.parse(baseUrl + path);

    String body = new JSONObject(postBody).toString();
    RequestBody rBody = RequestBody.create(MediaType.parse(CONTENT_TYPE), body);

    return this.service.logFacebookUserIn(url.toString(), rBody)
      .flatMap(new Function<UserHubAuthResponse, Single<UserHubAuthResponse>>() {
        @Override
        public Single<UserHubAuthResponse> apply(UserHubAuthResponse authResponse) throws Exception {

          Single<UserHubAuthResponse> obs = Single.just(authResponse);
          boolean authenticated = authResponse.isAuthenticated();

          if (authResponse.getCode() == 401) {
            obs = Single.error(new AlreadyExistingUserException());
          } else if (!authenticated) {
            obs = Single.error(new NoUserFoundException());
          }

          return obs;
        }
      })
      .map(new Function<UserHubAuthResponse, UserhubSession>() {
        @Override
        public UserhubSession apply(UserHubAuthResponse userHubAuthResponse) throws Exception {
          String uref = userHubAuthResponse.getUref();
          String token = userHubAuthResponse.getToken();

          return new UserhubSession(uref, token);
        }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single<UserhubResourcesResponse> appPreferencesForSession(UserhubSession session) {
    Single<UserhubResourcesResponse> obs = Single.error(new NullPointerException("session cannot be null"));

    if (session != null) {
      obs = this.preferenceObservableForSession(session);
    }

    return obs;
  }

  /**
   * The URL depends only on appId and environment, so every session gets the same preferences URL
   * and the token header alone tells sessions apart.
   */
  private String preferenceUrlForSession(UserhubSession session) {
    String uref = session.getUref();

    String path = APP_PREF_PATH
      .replace("{app_id}", appId)
      .replace("{environment}", environment);

    return HttpUrl.parse(baseUrl + path).toString();
  }

  private String tokenForSession(UserhubSession session) {
    String token = session.getToken();
    // A null token still yields the header value "HTTP_AUTHORIZATION " with nothing after the
    // space.
    if (token == null) token = "";

    return "HTTP_AUTHORIZATION " + token;
  }

  private Single<UserhubResourcesResponse> preferenceObservableForSession(UserhubSession session) {
    String token = tokenForSession(session);
    String url = preferenceUrlForSession(session);

    return this.service.appPreferencesForSession(url, token)
      .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * No observeOn here: results arrive on the io thread, so the BufferedSource can be read there
   * rather than on the main thread.
   */
  private Single<BufferedSource> bufferedPreferenceObservableForSession(UserhubSession session) {
    String token = tokenForSession(session);
    String url = preferenceUrlForSession(session);

    return this.service.bufferedAppPreferencesForSession(url, token)
      .subscribeOn(Schedulers.io());
  }

  @Override
  public Single<BufferedSource> bufferedAppPreferencesForSession(UserhubSession session) {
    Single<BufferedSource> obs = Single.error(new NullPointerException("session cannot be null"));

    if (session != null) {
      obs = this.bufferedPreferenceObservableForSession(session);
    }

    return obs;
  }

  @Override
  public Single<TokenRefreshResponse> refreshTokenForSession(UserhubSession session) {
    Single<TokenRefreshResponse> obs = Single.error(new NullPointerException("session cannot be null"));

    if (session != null) {
      obs = this.refreshTokenObservable(session);
    }

    return obs;
  }

  private Single<TokenRefreshResponse> refreshTokenObservable(UserhubSession session) {
    String uref = session.getUref();
    if (uref == null) uref = "";

    String path = REFRESH_TOKEN_PATH
      .replace("{app_id}", appId)
      .replace("{environment}", environment);
    HttpUrl url = HttpUrl.parse(this.baseUrl + path);

    String token = session.getToken();
    if (token == null) token = "";

    // Builds the same header format as tokenForSession, with a null token becoming an empty one.
    token = "HTTP_AUTHORIZATION " + token;

    Single<TokenRefreshResponse> obs = this.service.refreshTokenForUser(url.toString(), token);

    return obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single<LogoutResponse> logOutUser(UserhubSession session) {
    String uref = "";

    if (session != null && session.getUref() != null) {
      uref = session.getUref();
    }

    String path = LOGOUT_PATH
      .replace("{app_id}", appId)
      .replace("{environment}", environment);
    // Appends the path to the parsed base through HttpUrl.Builder.addPathSegments, which splits it
    // on "/" into separate segments instead of joining strings as the other methods do.
    HttpUrl url = HttpUrl.parse(this.baseUrl).newBuilder().addPathSegments(path).build();

    String auth = "";
    if (session != null && session.getToken() != null) {
      auth = session.getToken();
    }

    auth = "HTTP_AUTHORIZATION " + auth;

    Single<LogoutResponse> obs = service.logOutUser(url.toString(), auth);
    return obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single<ResourcesResponse> getResourcesForUser(UserhubSession session) {
    String uref = "";

    if (session != null && session.getUref() != null) {
      uref = session.getUref();
    }

    String path = RESOURCES_PATH
      .replace("{app_id}", appId)
      .replace("{environment}", environment);
    HttpUrl url = HttpUrl.parse(this.baseUrl).newBuilder().addPathSegments(path).build();

    String auth = "";
    if (session != null && session.getToken() != null) {
      auth = session.getToken();
    }

    auth = "HTTP_AUTHORIZATION " + auth;


    Single<ResourcesResponse> obs = service.getResources(url.toString(), auth);
    return obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single<UserhubResourcesResponse> setAutoplayEnabled(UserhubSession session, boolean enabled) {

    String uref = session.getUref();
    if (uref == null) uref = "";

    String path = APP_POST_PREF_PATH
      .replace("{app_id}", appId)
      .replace("{environment}", environment);

    // Posts to the same URL as the preference read; the HTTP method comes from the Retrofit
    // interface call.
    String url = HttpUrl.parse(this.baseUrl + path).toString();

    String token = "";
    if (session != null && session.getToken() != null) {
      token = session.getToken();
    }

    token = "HTTP_AUTHORIZATION " + token;

    Map<String, Boolean> postBody = new HashMap<>();

    // JSONObject writes the boolean as a JSON literal, so the body is {"autoPlay":true} or
    // {"autoPlay":false}.
    postBody.put("autoPlay", enabled);

    String body = new JSONObject(postBody).toString();
    RequestBody rBody = RequestBody.create(MediaType.parse(CONTENT_TYPE), body);


    Single<UserhubResourcesResponse> string = service.setAutoPlayEnabled(url, token, rBody);

    return string.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Single<UserhubResourcesResponse> putOrganizations(UserhubSession session, Set<Organization> organizations) {

    String uref = session.getUref();
    if (uref == null) uref = "";

    String path = APP_POST_PREF_PATH
      .replace("{app_id}", appId)
      .replace("{environment}", environment);

    String url = HttpUrl.parse(this.baseUrl + path).toString();

    String token = "";
    if (session != null && session.getToken() != null) {
      token = session.getToken();
    }

    token = "HTTP_AUTHORIZATION " + token;


    Single<UserhubResourcesResponse> obs = Single.just(new UserhubResourcesResponse());


    // The TypeToken passes the full Set<Organization> type to Gson; an empty set gives {"closings"
    // : { "organizations" : [] } }, and each organization becomes one JSON object inside the
    // array.
    String json = String.format("{\"closings\" : { \"organizations\" : %s } }", new Gson().toJson(organizations, new TypeToken<Set<Organization>>() {
    }.getType()));

    RequestBody rBody = RequestBody.create(MediaType.parse(CONTENT_TYPE), json);
    Single<UserhubResourcesResponse> string = service.setOrganizations(url, token, rBody);
    return string.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }
}
