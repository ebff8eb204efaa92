/*
 * Manages the user's account session by combining the remote service with the local session,
 * resources and bookmark stores. Sign-in calls pass straight to the service, while the session
 * itself lives in the session repository, which getCurrentSession reads on every call instead of
 * caching. Preference loading recovers from an HTTP 403 by refreshing the token, which also
 * rewrites the stored session, and then retrying with the new token. Logout clears local data at
 * once, stores a null session, then tells the server, and always ends with the old session rather
 * than an error.
 */
package com.fenbevex.newsapps.data;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.repository.bookmarks.BookmarksRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionRepository;
import com.fenbevex.newsapps.data.repository.userhub.UserhubSessionResourcesRepository;
import com.fenbevex.newsapps.data.service.UserhubService;
import com.fenbevex.newsapps.model.AutoplaySettings;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.AppPreferences;
import com.fenbevex.newsapps.model.userhub.LoggedOutUserhubSession;
import com.fenbevex.newsapps.model.userhub.LogoutResponse;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.TokenRefreshResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Set;
import java.util.concurrent.Callable;

import retrofit2.HttpException;

public class UserhubManagerImpl implements IUserhubManager {

    private UserhubService userhubService;
    private UserhubSessionRepository sessionRepository;
    private UserhubSessionResourcesRepository resourcesRepository;
    private SharedPreferences sharedPreferences;
    private BookmarksRepository bookmarksRepository;
    private Userhub userhub;
    private String appId;
    private int count = 0;

    /**
     * Reads the app id from the configuration once here. It is later used to pick this app's
     * preferences out of a resources response.
     */
    public UserhubManagerImpl(Userhub config,
                              UserhubService userhubService,
                              UserhubSessionRepository sessionRep,
                              UserhubSessionResourcesRepository resourcesRep,
                              SharedPreferences sharedPreferences,
                              BookmarksRepository bookmarksRepository) {
        this.userhub = config;
        this.appId = config.getAppId();
        this.userhubService = userhubService;
        this.resourcesRepository = resourcesRep;
        this.sessionRepository = sessionRep;
        this.sharedPreferences = sharedPreferences;
        this.bookmarksRepository = bookmarksRepository;
    }

    /**
     * Sign-in and registration hand off to the service unchanged. Nothing here stores the returned
     * session, so a caller must pass it to updateSession to make it current.
     */
    @Override
    public Single<UserhubSession> login(String email, String password) {
        return userhubService.logUserIn(email, password);
    }

    @Override
    public Single<UserhubSession> register(String email, String password) {
        return userhubService.registerUser(email, password);
    }

    @Override
    public Single<UserhubSession> logFacebookUserIn(String userId, String token, String email) {
        return userhubService.logFacebookUserIn(userId, token, email);
    }


    @Override
    public Single<UserhubSession> logoutUser() {

        // Captured before the session is cleared, because both the server logout call and the
        // value emitted at the end need the session that was active.
        final UserhubSession loggedOutSesion = getCurrentSession();
        // These three resets run as soon as logoutUser is called, not when the returned Single is
        // subscribed, so local data is wiped even if nobody subscribes.
        resourcesRepository.clear();
        bookmarksRepository.clearBookmarks();
        AutoplaySettings.get().reset();

        // Storing null makes later getCurrentSession calls return null. The
        // LoggedOutUserhubSession emitted by updateSession is discarded in favour of the captured
        // session.
        return updateSession(null)
                .flatMap(new Function<UserhubSession, Single<UserhubSession>>() {
                    @Override
                    public Single<UserhubSession> apply(UserhubSession userhubSession) throws Exception {
                        return userhubService.logOutUser(loggedOutSesion)
                                .flatMap(new Function<LogoutResponse, Single<UserhubSession>>() {
                                    @Override
                                    public Single<UserhubSession> apply(LogoutResponse logoutResponse) throws Exception {
                                        return Single.just(loggedOutSesion);
                                    }
                                });
                    }
                })
                .onErrorResumeNext(new Function<Throwable, Single<UserhubSession>>() {
                    // Any failure, whether in storing the session or in the server call, is
                    // swallowed, so logout still ends with the old session.
                    @Override
                    public Single<UserhubSession> apply(Throwable e) throws Exception {
                        return Single.just(loggedOutSesion);
                    }
                });
    }

    @Override
    public Single<ResourcesResponse> getResourcesOfCurrentUser() {
        UserhubSession currentSession = getCurrentSession();
        return userhubService.getResourcesForUser(currentSession);
    }

    @Override
    public Single<UserhubSession> updateSession(final UserhubSession session) {
        // Deferred with fromCallable, so the repository is written only when the Single is
        // subscribed. A null session is stored as it is, but the emitted value is then a
        // LoggedOutUserhubSession, so the Single never carries null, which RxJava does not allow.
        return Single.fromCallable(new Callable<UserhubSession>() {
            @Override
            public UserhubSession call() throws Exception {
                sessionRepository.setCurrentSession(session);
                return sessionRepository.getCurrentSession() == null ? new LoggedOutUserhubSession() : sessionRepository.getCurrentSession();
            }
        });
    }

    @Override
    public Single<UserhubResourcesResponse> getAppPreferencesForSession(final UserhubSession session) {

        // Reads resources for the given session. Only an HttpException with code 403 is retried,
        // and every other error passes on unchanged.
        return resourcesRepository.getResources(session)
                .onErrorResumeNext(new Function<Throwable, Single<? extends UserhubResourcesResponse>>() {
                    @Override
                    public Single<? extends UserhubResourcesResponse> apply(Throwable throwable) throws Exception {
                        Single observable = Single.error(throwable);
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 403) {
                            // On 403 the token is refreshed first. refreshTokenForCurrentSession
                            // saves the new token into the stored session only after this chain
                            // has received it.
                            observable = refreshTokenForCurrentSession()
                                    .flatMap(new Function<TokenRefreshResponse, Single<?>>() {
                                        @Override
                                        public Single<?> apply(TokenRefreshResponse tokenRefreshResponse) throws Exception {
                                            // Only the user reference is taken from the stored
                                            // session, so the retry pairs that reference with the
                                            // newly issued token. The call recurses, so the retry
                                            // gets the same 403 handling.
                                            UserhubSession existingsession = getCurrentSession();
                                            UserhubSession refreshedSession = new UserhubSession(existingsession.getUref(), tokenRefreshResponse.getToken());
                                            return getAppPreferencesForSession(refreshedSession);
                                        }
                                    });
                        }
                        return observable;
                    }
                });
    }

    @Override
    public Single<UserhubResourcesResponse> fetchAppPreferencesForSession(final UserhubSession session) {
        // Reads through fetchResources rather than getResources, and on success may update the
        // autoplay setting.
        return resourcesRepository.fetchResources(session)
                .onErrorResumeNext(new Function<Throwable, Single<? extends UserhubResourcesResponse>>() {
                    @Override
                    public Single<? extends UserhubResourcesResponse> apply(Throwable throwable) throws Exception {
                        Single observable = Single.error(throwable);
                        // Non-HTTP errors and HTTP codes other than 403 end the chain with the
                        // original error. A 403 refreshes the token and retries through
                        // getAppPreferencesForSession, using the passed session's user reference.
                        if (throwable instanceof HttpException) {
                            if (((HttpException) throwable).code() == 403) {
                                observable = refreshTokenForCurrentSession()
                                        .flatMap(new Function<TokenRefreshResponse, Single<?>>() {
                                            @Override
                                            public Single<?> apply(TokenRefreshResponse tokenRefreshResponse) throws Exception {
                                                return getAppPreferencesForSession(new UserhubSession(session.getUref(), tokenRefreshResponse.getToken()));
                                            }
                                        });
                            }

                        } else {
                            observable = Single.error(throwable);
                        }
                        return observable;
                    }
                })
                .doAfterSuccess(new Consumer<UserhubResourcesResponse>() {
                    // Runs only after the subscriber has already handled the resources.
                    @Override
                    public void accept(UserhubResourcesResponse resources) throws Exception {
                        // if user is signed in
                        if (getCurrentSession() != null) {
                            // update autoplay settings
                            AppPreferences appPreferences = resources.getPreferences(appId);
                            boolean autoplay = appPreferences != null && appPreferences.shouldAutoPlay();

                            // This only ever turns autoplay on. A missing preferences entry or
                            // autoplay set to false skips the call and keeps the current setting,
                            // so an autoplay that was enabled earlier stays enabled.
                            if ((appPreferences != null) && (autoplay)) {
                                AutoplaySettings.get().setEnabled(autoplay);
                            }
                        }
                    }
                });
    }

    @Override
    public Single<TokenRefreshResponse> refreshTokenForCurrentSession() {
        // Asks the service for a new token using whatever session is current. After the subscriber
        // gets the response, the stored session is replaced by one with the same user reference
        // and the new token.
        return userhubService.refreshTokenForSession(getCurrentSession())
                .doAfterSuccess(new Consumer<TokenRefreshResponse>() {
                    @Override
                    public void accept(TokenRefreshResponse tokenRefreshResponse) throws Exception {
                        UserhubSession session = getCurrentSession();
                        // Skipped when no session is stored any more, so a refresh never creates a
                        // session for a signed-out user.
                        if (session != null) {
                            String uref = session.getUref();
                            String token = tokenRefreshResponse.getToken();
                            // blockingGet runs updateSession's callable on the current thread, so
                            // the new token is stored before this callback returns.
                            updateSession(new UserhubSession(uref, token)).blockingGet();
                        }
                    }
                });
    }

    @Override
    public UserhubSession getCurrentSession() {
        // Not cached here. Each call asks the repository, so a session changed through
        // updateSession is seen at once.
        return sessionRepository.getCurrentSession();
    }

    @Override
    public Single<UserhubResourcesResponse> setAutoplayEnabled(final UserhubSession userhubSession, boolean autoplay) {
        // Autoplay and organization updates go to the service with the caller's session. They do
        // not touch local settings and do not retry on 403.
        return userhubService.setAutoplayEnabled(userhubSession, autoplay);
    }

    @Override
    public Single<UserhubResourcesResponse> putOrganizations(UserhubSession userhubSession, Set<Organization> organizations) {
        return userhubService.putOrganizations(userhubSession, organizations);
    }
}
