/*
 * Handles the email and password sign-up step for closings and then syncs the user's saved
 * organizations with the new account. continuePressed registers the user and logs a success
 * analytics event. It then hands the session to getPrefsForSession, which runs in order: fetch app
 * preferences, merge their organizations into the local repository, upload the merged set, refresh
 * the session. The outcome goes to the view as success or error. Every subscription is kept in one
 * list so pause can dispose it, and setView must be called before continuePressed because both
 * callbacks use the view.
 */
package com.fenbevex.newsapps.view.closings;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.configuration.Configuration;
import com.fenbevex.newsapps.model.configuration.Userhub;
import com.fenbevex.newsapps.model.userhub.UserhubResourcesResponse;
import com.fenbevex.newsapps.model.userhub.UserhubSession;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class ClosingsLoginPresenter implements ClosingsLoginContract.Presenter
{

    /**
     * Event category shared by the login analytics events; only the successful registration event
     * is logged here.
     */
    private final String LOGIN_CATEGORY = "Login";

    private ClosingsLoginContract.View view;
    private IUserhubManager userhubManager;
    /**
     * Holds every subscription this presenter starts so pause can dispose any that are still
     * active.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    private OrganizationsRepository organizationsRepository;
    /**
     * Key that selects this app's entry from the preferences response in getPrefsForSession.
     */
    private String appId;
    private String stationName;

    private AnalyticsService analyticsService;

    /**
     * Brand name and app id are read once here, so later changes to the configuration objects are
     * not seen by this instance.
     */
    @Inject
    public ClosingsLoginPresenter(IUserhubManager userhubManager, OrganizationsRepository organizationsRepository, Configuration appConfiguration, Userhub userhub, AnalyticsService analyticsService ) {
        this.userhubManager = userhubManager;
        this.organizationsRepository = organizationsRepository;
        this.analyticsService = analyticsService;

        this.stationName = appConfiguration.getBrandName();
        this.appId = userhub.getAppId();
    }

    @Override
    public void setView(ClosingsLoginContract.View view) {
        this.view = view;
    }

    @Override
    public void continuePressed(String email, String password) {

        // No schedulers are set on this chain, so both callbacks run on whatever thread the Single
        // from register emits on.
        Disposable subscription = userhubManager.register(email, password).subscribe(new Consumer<UserhubSession>()
        {
            @Override
            public void accept(UserhubSession userhubSession) throws Exception
            {
                // Logged only after registration succeeds, and before the preference sync, so it
                // is recorded even if the sync later fails.
                HitBuilders.EventBuilder registrationEvent = new HitBuilders.EventBuilder(LOGIN_CATEGORY, "Registration").setLabel("Success");
                analyticsService.logEvent(registrationEvent);

                // view.success is not called here; it waits until the whole preference sync
                // finishes.
                getPrefsForSession(userhubSession);
            }
        }, new Consumer<Throwable>()
        {
            @Override
            public void accept(Throwable throwable) throws Exception
            {
                // A registration failure goes straight to the view, and no analytics event is
                // logged for it.
                view.error((Exception)throwable);
            }
        });

        // Tracked so a pause during registration disposes it and neither callback reaches the
        // view.
        subscriptions.add(subscription);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {
        // Disposes both the registration and the sync chains if they are still running.
        unsubscribeAll();
    }

    @Override
    public void create()
    {

    }

    /**
     * Each flatMap starts only after the previous step emits, so an error at any step skips the
     * remaining steps and reaches the error consumer. The set returned by merge, not the one
     * fetched, is what gets uploaded. Work runs on the io scheduler and results are delivered on
     * the Android main thread, where the view is touched.
     */
    private void getPrefsForSession(final UserhubSession userhubSession) {
        Disposable subscription = userhubManager.fetchAppPreferencesForSession(userhubSession)
            .flatMap(new Function<UserhubResourcesResponse, Single<Set<Organization>>>() {
                @Override
                public Single<Set<Organization>> apply(UserhubResourcesResponse userhubResourcesResponse) throws Exception {
                    // Reads only this app's preferences, selected by appId, and passes their
                    // organizations to the local repository's merge.
                    Set<Organization> orgs = userhubResourcesResponse.getPreferences(appId).getOrganizations();
                    return organizationsRepository.merge(orgs);
                }
            }).flatMap(new Function<Set<Organization>, Single<UserhubResourcesResponse>>() {
                @Override
                public Single<UserhubResourcesResponse> apply(Set<Organization> organizations) throws Exception {
                    // Uses the session from registration, captured by the enclosing method, not
                    // anything returned by the previous step.
                    return userhubManager.putOrganizations(userhubSession, organizations);
                }
            }).flatMap(new Function<UserhubResourcesResponse, Single<UserhubSession>>() {
                @Override
                public Single<UserhubSession> apply(UserhubResourcesResponse userhubResourcesResponse) throws Exception {
                    // The response from the upload is ignored; only the refreshed session moves on
                    // to view.success.
                    return userhubManager.updateSession(userhubSession);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<UserhubSession>()
        {
            @Override
            public void accept(UserhubSession sess) throws Exception
            {
                view.success(sess);
            }
        }, new Consumer<Throwable>()
        {
            @Override
            public void accept(Throwable throwable) throws Exception
            {
                view.error((Exception)throwable);
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * Skips null entries and ones already disposed; entries stay in the list after disposal.
     */
    private void unsubscribeAll() {
        for ( Disposable subscription : subscriptions ) {
            if ( subscription != null && !subscription.isDisposed() ) {
                subscription.dispose();
            }
        }
    }
}
