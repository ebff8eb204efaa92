/*
 * Decides whether ads should be shown, caching the answer in SharedPreferences under
 * should_show_ads, which reads true until written. checkNoAdsConstant returns a Single that picks
 * a response by user session state. After each success it fetches the current user's resources and
 * writes that response's shouldShowAds back into the preference. isInsider is the inverse of the
 * stored flag, and one shared instance is made by init and read back by get.
 */
package com.fenbevex.newsapps;

import android.content.SharedPreferences;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.model.NoAdsResponse;
import com.fenbevex.newsapps.model.userhub.ResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class NoAdsManager {

    private String callLetters;
    private static final String SHOW_ADS = "should_show_ads";
    private static NoAdsManager instance;
    private IUserhubManager userHubManager;
    /**
     * Cached response for a signed-in session. The constructor sets it to a preference-backed
     * response, a call without a session clears it, and a successful fetch replaces it.
     */
    private NoAdsResponse LOGGED_IN;
    private final NoAdsResponse NOT_LOGGED_IN_RESPONSE;

    private boolean needsUpdate = true;

    private SharedPreferences preferences;

    /**
     * Only the first call builds the instance; later arguments are ignored, and get() returns null
     * until then.
     */
    public static NoAdsManager init(String callLetters, IUserhubManager userHubManager, SharedPreferences preferences){
        if (instance == null){
            instance = new NoAdsManager(callLetters, userHubManager, preferences);
        }
        return instance;
    }

    public static NoAdsManager get(){
        return instance;
    }

    private NoAdsManager(final String callLetters, IUserhubManager userHubManager, SharedPreferences preferences) {
        this.userHubManager = userHubManager;
        this.preferences   = preferences;
        this.callLetters = callLetters;

        // Reads the stored flag on every call, so it follows whatever setShouldShowAds last wrote.
        LOGGED_IN = new NoAdsResponse() {
            @Override
            public String getCallLetters() {
                return callLetters;
            }
            @Override
            public boolean shouldShowAds() {
                return NoAdsManager.this.shouldShowAds();
            }
        };

        // Signed-out users always get ads.
        NOT_LOGGED_IN_RESPONSE = new NoAdsResponse() {
            @Override
            public String getCallLetters() {
                return callLetters;
            }
            @Override
            public boolean shouldShowAds() {
                return true;
            }
        };

    }

    public Single<NoAdsResponse> checkNoAdsConstant() {
        UserhubSession session = userHubManager.getCurrentSession();
        Single<NoAdsResponse> response;
        // Without a session the cache is dropped, so the next signed-in call fetches fresh app
        // preferences instead of reusing the old response.
        if (session == null) {
            LOGGED_IN = null; //clear this out
            response = Single.just(NOT_LOGGED_IN_RESPONSE);
        } else {
            // Example: at process start with a session, the constructor's response is reused.
            // After a signed-out call and then a sign-in, LOGGED_IN is null and this branch
            // fetches.
            if (LOGGED_IN == null) {
                response = userHubManager.fetchAppPreferencesForSession(session)
                        .map(new Function<UserhubResourcesResponse, NoAdsResponse>() {
                            @Override
                            public NoAdsResponse apply(UserhubResourcesResponse userhubResourcesResponse) throws Exception {
                                NoAdsResponse response = new NoAdsResponse(NoAdsManager.this.callLetters);
                                response.setSuccess(true);
                                response.setLicenses(userhubResourcesResponse.getResources());
                                return response;
                            }
                        }).doAfterSuccess(new Consumer<NoAdsResponse>() {
                            @Override
                            public void accept(NoAdsResponse response) throws Exception {
                                //store it.
                                NoAdsManager.this.LOGGED_IN = response;
                            }
                        });
            } else {
                response = Single.just(LOGGED_IN);
            }
        }
        // Runs after every path emits. The resources call is subscribed separately and not
        // returned, so callers receive their response before the preference is updated.
        return response.doAfterSuccess(new Consumer<NoAdsResponse>() {
            @Override
            public void accept(final NoAdsResponse noAdsResponse) throws Exception {
                userHubManager.getResourcesOfCurrentUser()
                        .subscribe(
                                new Consumer<ResourcesResponse>() {

                                    @Override
                                    public void accept(ResourcesResponse resourcesResponse) throws Exception {
                                        // Null resources keep the response's existing licenses.
                                        if (resourcesResponse.getResources() != null){
                                            noAdsResponse.setLicenses(resourcesResponse.getResources());
                                        }
                                        setShouldShowAds(noAdsResponse.shouldShowAds());
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // On failure, the response's own answer is still
                                        // persisted.
                                        setShouldShowAds(noAdsResponse.shouldShowAds());
                                    }
                                });
            }
        });
    }

    public boolean isInsider(){
        return !shouldShowAds();
    }

    public void setShouldShowAds(boolean shouldShowAds){
        preferences.edit().putBoolean(SHOW_ADS, shouldShowAds).apply();
    }

    public boolean shouldShowAds(){
        return preferences.getBoolean(SHOW_ADS, true);
    }
}
