/*
 * Drives the closings screen by combining four sources into one ViewState per update: the Urban
 * Airship instance, the current user session, the ad state, and an organization result. That
 * result merges the closings response with the saved and notification-enabled organizations. Each
 * user action (add or remove an organization, toggle notifications, refresh, resume) reruns
 * updateViewState. The rendered state is cached in currentState, which canAddOrg reads to cap
 * saved organizations for non-premium users at the configured limit. hasClosings picks between
 * fetching closings anew and reusing the repository's stored copy. setView must be called first
 * because every path touches the view.
 */
package com.fenbevex.newsapps.view.closings;

import android.util.Log;

import androidx.core.util.Pair;

import com.fenbevex.newsapps.data.IUserhubManager;
import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.OrganizationClosing;
import com.fenbevex.newsapps.model.closings.SaveMoreOrgsItem;
import com.fenbevex.newsapps.model.closings.SavedClosingsItem;
import com.fenbevex.newsapps.model.closings.SearchTitleItem;
import com.fenbevex.newsapps.model.closings.Status;
import com.fenbevex.newsapps.model.closings.TextViewItem;
import com.fenbevex.newsapps.model.closings.TitleItem;
import com.fenbevex.newsapps.model.configuration.Closings;
import com.fenbevex.newsapps.model.userhub.LoggedOutUserhubSession;
import com.fenbevex.newsapps.model.userhub.UserhubSession;
import com.urbanairship.UAirship;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ClosingsPresenter implements ClosingsContract.Presenter
{
    /**
     * Snapshot handed to the view on each render; all fields are final and set from one OrgResult.
     */
    private class ViewState implements ClosingsContract.ViewState
    {
        private final UserhubSession session;
        private final List<ClosingsItem> closingsItems;
        private final boolean isPremium;
        private final int orgCount;
        private final Set<Organization> savedOrgs;

        public ViewState(UserhubSession session, OrgResult orgResult, boolean shouldShowAds) {
            this.session = session;
            closingsItems = orgResult.closingItems();
            // The flag received here is computed in updateViewState as the negation of
            // checkShouldShowAds, so it is true when ads are not to be shown.
            isPremium = shouldShowAds;
            // Number of closings in the response list, not the number of saved organizations.
            orgCount = orgResult.closingsCount();
            savedOrgs = orgResult.savedOrgs();
        }

        @Override
        public int getOrgCount() {
            return orgCount;
        }

        @Override public boolean isPremium() { return isPremium; }
        @Override public UserhubSession getSession() { return session; }
        @Override public List<ClosingsItem> getClosingItems() { return closingsItems; }
        @Override public Set<Organization> savedOrgs() {
            return savedOrgs;
        }
    }

    /**
     * Every subscription is added here so pause can dispose those still running.
     */
    private List<Disposable> subscriptions =  new ArrayList<>();
    private ClosingsContract.View view;

    private IUserhubManager userhubManager;
    private IAdStateManager adStateManager;
    private OrganizationsRepository organizationsRepository;
    private ClosingsRepository closingsRepository;
    private Closings closings;

    /**
     * False until the first successful render and again after refresh; while false,
     * updateViewState calls fetchClosings, and otherwise it reads getClosings from the repository.
     */
    private boolean hasClosings = false;
    /**
     * Null until the first render, in which case canAddOrg counts zero saved organizations and
     * treats the user as non-premium.
     */
    private ClosingsContract.ViewState currentState;
    private boolean isPurchasing = false;

    @Inject
    public ClosingsPresenter(IUserhubManager userhubManager, IAdStateManager adStateManager, OrganizationsRepository organizationsRepository, ClosingsRepository closingsRepository, Closings closings) {
        this.adStateManager = adStateManager;
        this.closingsRepository = closingsRepository;
        this.organizationsRepository = organizationsRepository;
        this.userhubManager = userhubManager;
        this.closings = closings;
    }

    @Override
    public void refresh() {
        hasClosings = false;

        updateViewState();
    }

    @Override
    public void setView(ClosingsContract.View view) {
        this.view = view;
    }

    /**
     * Over the limit, the organization is not saved and the premium prompt is shown instead.
     */
    @Override
    public void addOrganization(Organization org) {
        if ( canAddOrg() ) addOrg(org);
        else view.showPremiumPrompt();
    }

    /**
     * Premium users may always add. Otherwise an add is allowed while the saved count is under the
     * limit: with a limit of 3, two saved organizations give true and three give false. The check
     * uses the last rendered state, so it can lag a change not yet rendered.
     */
    private boolean canAddOrg() {
        Set<Organization> savedOrgs = currentState != null ? currentState.savedOrgs() : null;
        if ( savedOrgs == null ) savedOrgs = new HashSet<>();
        int numSaved = savedOrgs.size();

        boolean isPremium = currentState != null && currentState.isPremium();
        boolean shouldShowAddOrg = numSaved < closings.getSavedOrgLimit();

        return isPremium || shouldShowAddOrg;
    }

    private void addOrg(Organization org) {
        Single<Set<Organization>> addSingle = organizationsRepository.addOrg(org);

        // Turned on before subscribing; both outcomes turn it off again.
        view.setRefreshing(true);
        Disposable subscription = addSingle.subscribe(new Consumer<Set<Organization>>() {
            @Override
            public void accept(Set<Organization> savedOrgs) throws Exception {
                // Rebuilds the whole screen so the new organization appears in the saved section.
                updateViewState();
                view.setRefreshing(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();

                view.showToast("There was a problem saving the organization.");

                view.setRefreshing(false);
            }
        });

        subscriptions.add(subscription);
    }

    @Override
    public void removeOrganization(Organization org) {
        // Refreshes only on success; on failure nothing is shown and the screen keeps its previous
        // state.
        Disposable subscription = organizationsRepository.removeOrg(org).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                updateViewState();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        subscriptions.add(subscription);
    }

    @Override
    public void addNotification(Organization org) {
        // The change is made first, then the state is rebuilt, so the saved item's notification
        // flag is read from the repository again.
        organizationsRepository.setNotificationEnabledForOrg(true, org);

        updateViewState();
    }

    @Override
    public void removeNotification(Organization org) {
        organizationsRepository.setNotificationEnabledForOrg(false, org);

        updateViewState();
    }

    /**
     * Result of merging closings with saved organizations: the built list items, the raw closings,
     * their count, and the saved set.
     */
    private interface OrgResult {
        int closingsCount();
        List<ClosingsItem> closingItems();
        List<OrganizationClosing> allClosings();
        Set<Organization> savedOrgs();
    }

    /**
     * Builds a ViewState from four one-shot sources and renders it on the main thread. Each source
     * emits once, so a call yields at most one render, or one error, which also turns off the
     * refreshing indicator.
     */
    private void updateViewState() {
        view.setRefreshing(true);
        List<Observable<?>> observables = new ArrayList<>();

        // UAirship.shared() is called at subscribe time on the io scheduler; its value only takes
        // part in the combination and is not used in the ViewState.
        Observable<UAirship> uAirshipObservable = Single.fromCallable(new Callable<UAirship>() {
            @Override
            public UAirship call() throws Exception {
                return UAirship.shared();
            }
        }).toObservable();
        observables.add(uAirshipObservable);

        // Substitutes a logged-out session so this source always emits; combineLatest would emit
        // nothing if any source stayed empty. The combiner later turns it into a null session.
        Observable<UserhubSession> userSession = Single.fromCallable(new Callable<UserhubSession>() {
            @Override
            public UserhubSession call() throws Exception {
                UserhubSession session = new LoggedOutUserhubSession();
                return userhubManager.getCurrentSession() != null ? userhubManager.getCurrentSession() : session;
            }
        }).toObservable();
        observables.add(userSession);

        // The Boolean from here is the only Boolean among the combined items, which is how the
        // combiner finds it.
        Observable<Boolean> shouldShowAds = adStateManager.checkShouldShowAds().toObservable();
        observables.add(shouldShowAds);

        Single<ClosingsResponse> closingsSingle = closingsRepository.fetchClosings();
        // A failed closings fetch is replaced by a default-constructed response, so the saved
        // organizations can still be listed instead of the whole update failing. The three sources
        // are one-shot, so this combineLatest emits once, and singleOrError turns that into a
        // single value.
        Observable<OrgResult> orgResult = Observable.combineLatest( (hasClosings ? closingsRepository.getClosings() : closingsSingle).onErrorResumeNext(new Function<Throwable, Single<ClosingsResponse>>() {
            @Override
            public Single<ClosingsResponse> apply(Throwable throwable) throws Exception {
                return Single.just(new ClosingsResponse());
            }
        }).toObservable(), organizationsRepository.getLocalOrgs().toObservable(), organizationsRepository.getOrgsWithNotifications().toObservable(), new Function3<ClosingsResponse, Set<Organization>, Set<Organization>, OrgResult>() {
            @Override
            public OrgResult apply(ClosingsResponse closingsResponse, final Set<Organization> savedOrgs, final Set<Organization> notifiedOrgs) throws Exception {
                // Maps each organization in the closings to its status; this relies on
                // Organization equality, and a repeated organization keeps its last status.
                Map<Organization, Status> statusMap = new HashMap<>();

                final List<OrganizationClosing> organizationClosings = closingsResponse.getClosings();
                for ( OrganizationClosing closing : organizationClosings ) {
                    statusMap.put(closing.getOrganization(), closing.getStatus());
                }

                final List<ClosingsItem> closingsItems = new ArrayList<>();
                // Rows are added in this order: the favorites title, one row per saved
                // organization, the save-more row, the closings count title, one row per closing,
                // and the empty message when there are no closings.
                closingsItems.add(new TitleItem("Favorite Organizations"));

                List<SavedClosingsItem> savedItems = new ArrayList<>();
                for ( Organization org : savedOrgs ) {
                    Status orgStatus = statusMap.get(org);
                    // A saved organization absent from the closings is shown with NO_STATUS.
                    orgStatus = orgStatus != null ? orgStatus : Status.NO_STATUS;
                    boolean isNotifying = notifiedOrgs.contains(org);
                    SavedClosingsItem savedItem = new SavedClosingsItem(org, orgStatus, isNotifying);
                    savedItems.add(savedItem);
                }
                closingsItems.addAll(savedItems);
                closingsItems.add(new SaveMoreOrgsItem());

                int count = closingsResponse.getCount();
                // Uses the response's own count, not the list size: 0 gives "No closings or
                // delays", 1 gives "1 closing or delay", and 5 gives "5 closings or delay".
                String title = count == 1 ? "1 closing or delay" : count > 1 ? count + " closings or delay" : "No closings or delays";
                closingsItems.add(new SearchTitleItem(title, count));

                final List<OrgStatusClosingItem> closingItems = new ArrayList<>();
                for ( int i = 0; i < organizationClosings.size(); i++ ) {
                    OrganizationClosing closing = organizationClosings.get(i);
                    Organization org = closing.getOrganization();
                    Status status = closing.getStatus();
                    OrgStatusClosingItem closingItem = new OrgStatusClosingItem(org, status);

                    closingItems.add(closingItem);
                }
                closingsItems.addAll(closingItems);

                // Based on the closings list itself, so this message can appear even when the
                // count title shows a nonzero number.
                if ( closingItems.size() == 0) {
                    closingsItems.add(new TextViewItem("There are no schools or businesses with active closings or delays at this time."));
                }

                OrgResult result = new OrgResult() {
                    @Override
                    public int closingsCount() {
                        return organizationClosings.size();
                    }

                    @Override
                    public List<ClosingsItem> closingItems() {
                        return closingsItems;
                    }

                    @Override
                    public List<OrganizationClosing> allClosings() {
                        return organizationClosings;
                    }

                    @Override
                    public Set<Organization> savedOrgs() {
                        return savedOrgs;
                    }
                };

                return result;
            }
        }).singleOrError().toObservable();

        observables.add(orgResult);

        // Waits until all four sources have emitted; items are recognised by their type rather
        // than their position in the array.
        Disposable subscription = Observable.combineLatest(observables, new Function<Object[], ClosingsContract.ViewState>() {
            @Override
            public ClosingsContract.ViewState apply(Object[] all) throws Exception {
                new ArrayList<>();
                UserhubSession session = null;
                OrgResult orgResult = null;

                boolean shouldShowAds = false;

                for ( Object item : all ) {
                    if ( item instanceof Boolean ) {
                        // Negates the ad flag, so the stored value is true when ads should not
                        // show.
                        shouldShowAds = !(Boolean)item;
                    } else if ( item instanceof Pair ) {
                        Pair<List<?>, Integer> details = (Pair<List<?>, Integer>)item;
                        int count = details.second;
                        List<?> channels = details.first;

                    } else if ( item instanceof UserhubSession ) {
                        UserhubSession aSession = (UserhubSession)item;
                        // A logged-out session is left as null in the ViewState, so the view sees
                        // null rather than a logged-out object.
                        if ( !(aSession instanceof LoggedOutUserhubSession) )
                            session = aSession;
                    } else if ( item instanceof OrgResult ) {
                        orgResult = (OrgResult)item;
                    }
                }

                Log.d("Closings", Boolean.toString(shouldShowAds));
                return new ViewState(session, orgResult, shouldShowAds);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ClosingsContract.ViewState>() {
            @Override
            public void accept(ClosingsContract.ViewState vState) throws Exception {
                // Set only after a successful render, so later updates reuse the stored closings
                // instead of fetching again.
                hasClosings = true;
                // Cached for canAddOrg and searchOrgs.
                currentState = vState;

                view.setRefreshing(false);

                view.render(vState);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The indicator is cleared before the error is shown, matching the success path.
                view.setRefreshing(false);
                view.error((Exception)throwable);
            }
        });

        subscriptions.add(subscription);
    }

    /**
     * The search screen gets the same limit check as addOrganization, made against the last
     * rendered state.
     */
    @Override
    public void searchOrgs() {
        boolean shouldShowAddOrg = canAddOrg();

        view.openOrgSearch(shouldShowAddOrg);
    }

    @Override
    public void create()
    {

    }

    @Override
    public void goPremiumClicked() {
        isPurchasing = true;
        view.openPurchasePage();
    }

    /**
     * Rebuilds the whole state on every resume, using the stored closings once a render has
     * succeeded.
     */
    @Override
    public void resume()
    {
        updateViewState();
    }

    /**
     * Disposing here stops any pending update from rendering into a paused view.
     */
    @Override
    public void pause()
    {
        unsubscribe();
    }

    /**
     * Skips null and already disposed entries; entries remain in the list afterwards.
     */
    private void unsubscribe() {
        for ( Disposable subscription : subscriptions ) {
            if ( subscription != null && !subscription.isDisposed() ) {
                subscription.dispose();
            }
        }
    }
}
