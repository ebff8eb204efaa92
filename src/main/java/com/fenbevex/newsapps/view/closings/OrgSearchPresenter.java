/*
 * Drives the organization search screen by merging ad state, the locally saved organizations,
 * optionally the full organization list, and the current closings into one list headed by a count
 * title, then keeping that list in items and handing it to the view. Text searches filter that
 * stored list by name without reloading. Adding an organization is held to a saved-count limit
 * that premium users, meaning those not shown ads, skip. Call setView before create, since every
 * path calls into the view; pause disposes the tracked subscriptions.
 */
package com.fenbevex.newsapps.view.closings;

import com.fenbevex.newsapps.data.repository.closings.ClosingsRepository;
import com.fenbevex.newsapps.data.repository.closings.OrganizationsRepository;
import com.fenbevex.newsapps.model.IAdStateManager;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.ClosingsResponse;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.OrganizationClosing;
import com.fenbevex.newsapps.model.closings.OrganizationResponse;
import com.fenbevex.newsapps.model.closings.Status;
import com.fenbevex.newsapps.model.closings.TitleItem;
import com.fenbevex.newsapps.model.configuration.Closings;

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

public class OrgSearchPresenter implements OrgSearchContract.Presenter {
    private OrgSearchContract.View view;
    private OrganizationsRepository organizationsRepository;
    private ClosingsRepository closingsRepository;
    private IAdStateManager adStateManager;
    private Closings closings;
    /**
     * Read by isActiveClosingsSearchSet; any value other than "active_closings" (ignoring case)
     * also loads the full organization list.
     */
    private String searchSet = "org_search";
    /**
     * Latest full list from getData, title row included; search filters this list and never
     * replaces it, so each query runs against the full list rather than the previous results.
     */
    private List<ClosingsItem> items = new ArrayList<>();
    private List<Disposable> subscriptionList = new ArrayList<>();
    /**
     * Set by goPremium so that the next resume reloads the current data and picks up a changed ad
     * or premium state.
     */
    private boolean goingPremium = false;
    /**
     * Most recent result from either loading or searching; null until the first one arrives, which
     * keeps canAddOrg false.
     */
    private SearchResult latestResult;

    @Inject
    public OrgSearchPresenter(OrganizationsRepository organizationsRepository,
                              ClosingsRepository closingsRepository,
                              IAdStateManager adStateManager,
                              Closings closings) {
        this.organizationsRepository = organizationsRepository;
        this.closingsRepository = closingsRepository;
        this.adStateManager = adStateManager;
        this.closings = closings;
    }

    @Override
    public void setView(OrgSearchContract.View view) {
        this.view = view;
    }

    @Override
    public void addOrganization(final int position, final Organization organization) {
        // Before any result has loaded, canAddOrg is false, so the premium prompt is shown.
        if (canAddOrg()) {
            addOrg(position, organization);
        } else {
            view.showPremiumPrompt();
        }
    }

    private void addOrg(final int position, final Organization organization) {
        Disposable disposable = organizationsRepository.addOrg(organization)
                .subscribe(new Consumer<Set<Organization>>() {
                    @Override
                    public void accept(final Set<Organization> savedOrgs) throws Exception {
                        // Keeps the stored saved set current, so the next canAddOrg check counts
                        // the organization just added.
                        if(latestResult != null) {
                            latestResult.setSavedOrgs(savedOrgs);
                        }
                        String message = "Added " + organization.getName();
                        // The position is passed back unchanged so the view can update that row.
                        view.addedOrganization(position, savedOrgs);
                        view.showToast(message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // Errors are ignored.
                    }
                });
        // Tracked so pause can dispose it if the repository has not answered yet.
        subscriptionList.add(disposable);
    }

    /**
     * Premium users have no limit; otherwise the saved count must be below the configured limit.
     * For example, with a limit of 3, two saved organizations allow a third add, while three saved
     * show the prompt.
     */
    private boolean canAddOrg() {
        return latestResult != null && (latestResult.isPremium() || latestResult.savedOrgs.size() < closings.getSavedOrgLimit());
    }

    /**
     * combineLatest emits once every source has produced a value and again whenever any source
     * emits later; each source here comes from a single-value stream, so one SearchResult normally
     * comes out.
     */
    private void getData(List<Observable<?>> combinedObservables) {
        Observable<SearchResult> combined = Observable.combineLatest(combinedObservables, new Function<Object[], SearchResult>() {
            @Override
            public SearchResult apply(final Object[] results) throws Exception {
                Set<Organization> savedOrgs = new HashSet<Organization>();
                OrganizationResponse organizationResponse = null;
                ClosingsResponse closingsResponse = null;
                Boolean showAds = false;
                // Results are sorted by type rather than by position, so the order in which
                // callers add observables does not matter.
                for (Object result : results) {
                    if (result instanceof OrganizationResponse) {
                        organizationResponse = (OrganizationResponse) result;
                    } else if(result instanceof ClosingsResponse) {
                        closingsResponse = (ClosingsResponse) result;
                    } else if(result instanceof Set) {
                        savedOrgs.addAll((Set<Organization>) result);
                    }else if(result instanceof Boolean) {
                        // Users who are not shown ads count as premium.
                        showAds = !(Boolean) result;
                    }
                }

                List<ClosingsItem> finalResults = new ArrayList<>();
                // With no organization list (the active closings set), the closings alone form the
                // list; otherwise every organization is shown with its closing status merged in.
                if(organizationResponse == null) {
                    List<ClosingsItem> closingsItemList = toItems(closingsResponse.getClosings());
                    int resultCount = closingsItemList.size();
                    // The count is taken before the title is inserted at the top, so the title
                    // never counts itself.
                    finalResults.add(0, new TitleItem(titleForCount(resultCount)));
                    finalResults.addAll(closingsItemList);
                } else {
                    finalResults.addAll(combine(organizationResponse, closingsResponse));
                }
                return new SearchResult(savedOrgs, finalResults, showAds);
            }

            private List<ClosingsItem> combine(final OrganizationResponse organizationResponse,
                                               final ClosingsResponse closingsResponse) {
                List<ClosingsItem> finalResults = new ArrayList<>();

                List<OrganizationClosing> closings = closingsResponse.getClosings();
                if (closings == null) {
                    closings = new ArrayList<>();
                }

                // The status lookup by organization relies on Organization's equals and hashCode;
                // if an organization appears in several closings, the last one wins.
                Map<Organization, Status> closingMap = new HashMap<>();
                for (OrganizationClosing closing : closings) {
                    closingMap.put(closing.getOrganization(), closing.getStatus());
                }

                List<Organization> organizations = organizationResponse.getOrganizations();
                if (organizations == null) {
                    organizations = new ArrayList<>();
                }
                for (Organization organization : organizations) {
                    Status status = closingMap.get(organization);
                    // Organizations with no closing get NO_STATUS. For example, three
                    // organizations with one closing give the title "3 organizations." and three
                    // rows, two of them NO_STATUS.
                    if (status == null) {
                        status = Status.NO_STATUS;
                    }

                    finalResults.add(new OrgStatusClosingItem(organization, status));
                }

                int resultCount = finalResults.size();
                finalResults.add(0, new TitleItem(titleForCount(resultCount)));
                return finalResults;
            }

            private List<ClosingsItem> toItems(final List<OrganizationClosing> searchResult) {
                List<ClosingsItem> finalResults = new ArrayList<>();
                for (OrganizationClosing result : searchResult) {
                    Organization organization = result.getOrganization();
                    Status status = result.getStatus();
                    finalResults.add(new OrgStatusClosingItem(organization, status));
                }
                return finalResults;
            }

            private String titleForCount(final int resultCount) {
                String title = resultCount + " organizations.";
                // Only a count of one is singular: 0 gives "0 organizations." and 1 gives "1
                // organization.".
                if(resultCount == 1) {
                        title = "1 organization.";
                }
                return title;
            }
        });

        // The work runs on the IO scheduler and the result is delivered on the Android main
        // thread, where the view may be touched.
        combined.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<SearchResult>() {
                @Override
                public void accept(final SearchResult searchResult) throws Exception {
                    latestResult = searchResult;
                    List<ClosingsItem> results = searchResult.getResults();
                    // items is cleared and refilled in place; its title row stays in, but search
                    // skips it because only OrgStatusClosingItem rows are matched.
                    items.clear();
                    items.addAll(results);
                    Set<Organization> savedOrgs = searchResult.getSavedOrgs();
                    view.setRefreshing(false);

                    view.showAllOrgs(savedOrgs, results);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(final Throwable throwable) throws Exception {
                    // On failure only the spinner is stopped; the view keeps whatever it showed
                    // before.
                    view.setRefreshing(false);
                }
            });
    }

    private boolean isActiveClosingsSearchSet() {
        return searchSet.equalsIgnoreCase("active_closings");
    }

    /**
     * Reloads through getAllOrgs and getClosings, whereas getFreshData uses fetchAllOrgs and
     * fetchClosings; otherwise both build the same source list.
     */
    private void getCurrent() {
        List<Observable<?>> observables = new ArrayList<>();
        observables.add(adStateManager.shouldShowAds().toObservable());
        observables.add(organizationsRepository.getLocalOrgs().toObservable());
        if(!isActiveClosingsSearchSet()) {
            observables.add(organizationsRepository.getAllOrgs().toObservable());
        }
        // A failed closings call is replaced by a default ClosingsResponse, so the other sources
        // still combine into a result instead of the whole load failing.
        observables.add(closingsRepository.getClosings()
                .onErrorResumeNext(Single.just(new ClosingsResponse()))
                .toObservable());
        getData(observables);
    }

    private void getFreshData() {
        List<Observable<?>> observables = new ArrayList<>();
        observables.add(adStateManager.shouldShowAds().toObservable());
        observables.add(organizationsRepository.getLocalOrgs().toObservable());
        if(!isActiveClosingsSearchSet()) {
            observables.add(organizationsRepository.fetchAllOrgs().toObservable());
        }
        observables.add(closingsRepository.fetchClosings()
                .onErrorResumeNext(Single.just(new ClosingsResponse()))
                .toObservable());
        getData(observables);
    }

    @Override
    public void create() {
        // The spinner is turned on here and turned off by either callback in getData.
        view.setRefreshing(true);
        getFreshData();
    }

    @Override
    public void resume() {
        // Only a return from the purchase page reloads; ordinary resumes keep the list already
        // shown.
        if(goingPremium) {
            getCurrent();
            goingPremium = false;
        }
    }

    @Override
    public void pause() {
        unsubscribe();
    }

    private void unsubscribe() {
        // Skips null and already disposed entries.
        for (Disposable currentSubscription : subscriptionList) {
            if(currentSubscription != null && !currentSubscription.isDisposed()) {
                currentSubscription.dispose();
            }
        }
    }

    @Override
    public void setSearchSet(final String searchSet) {
        this.searchSet = searchSet;
    }

    /**
     * Bundles one screen state: the saved organizations, the rows to show, and whether the user
     * counts as premium.
     */
    private class SearchResult {
        private Set<Organization> savedOrgs = new HashSet<>();
        private List<ClosingsItem> results = new ArrayList<>();
        private boolean isPremium;
        public SearchResult(final Set<Organization> savedOrgs,
                            final List<ClosingsItem> results,
                            final boolean isPremium) {
            // The constructor copies the given collections into its own, while setSavedOrgs stores
            // the given set itself.
            this.savedOrgs.addAll(savedOrgs);
            this.results.addAll(results);
            this.isPremium = isPremium;
        }

        public void setSavedOrgs(final Set<Organization> savedOrgs) {
            this.savedOrgs = savedOrgs;
        }

        public Set<Organization> getSavedOrgs() {
            return savedOrgs;
        }

        public List<ClosingsItem> getResults() {
            return results;
        }

        public boolean isPremium() {
            return isPremium;
        }
    }

    @Override
    public void search(final String query) {
        // A null query or one shorter than three characters is ignored without touching the view,
        // so "ea" does nothing while "eas" searches.
        if (query == null || query.length() < 3) {
            return;
        }

        view.setRefreshing(true);
        Single<List<ClosingsItem>> orgsContainingQuery = orgsContainingQuery(query);

        // zip waits for all three single values (ad state, filtered rows and saved organizations)
        // and combines them once.
        Single<SearchResult> resultSingle = Single.zip(adStateManager.shouldShowAds(), orgsContainingQuery, organizationsRepository.getLocalOrgs(),
                                                       new Function3<Boolean, List<ClosingsItem>, Set<Organization>, SearchResult>() {
        @Override
public SearchResult apply(final Boolean showAds,
                                                         final List<ClosingsItem> searchResults,
                                                         final Set<Organization> savedOrganizations) throws Exception {
                int resultsCount = searchResults.size();
                String resultText = "No results matching query \"" + query + "\"";
                // The title depends on the count: 0 gives the no-results message quoting the
                // query, 1 gives "1 result found." and 4 gives "4 results found.".
                if(resultsCount == 1) {
                    resultText = "1 result found.";
                } else if(resultsCount > 0) {
                    resultText = resultsCount + " results found.";
                }
                TitleItem item = new TitleItem(resultText);
                List<ClosingsItem> filteredItems = new ArrayList<>();
                filteredItems.add(item);
                filteredItems.addAll(searchResults);
                // showAds is inverted so that isPremium is true for users who are not shown ads,
                // matching getData.
                return new SearchResult(savedOrganizations, filteredItems, !showAds);
            }

        });

        Disposable disposable = resultSingle.subscribe(new Consumer<SearchResult>() {
                @Override
                public void accept(final SearchResult searchResult) throws
                    Exception {
                    // latestResult becomes the search result, so canAddOrg then checks this
                    // result's saved set and premium flag; items is left unchanged.
                    latestResult = searchResult;
                    view.setRefreshing(false);

                    List<ClosingsItem> results = searchResult.getResults();
                    Set<Organization> savedOrgs = searchResult.getSavedOrgs();
                    // Search results go to showResults, whereas loads go to showAllOrgs.
                    view.showResults(savedOrgs, results);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(final Throwable throwable) throws Exception {
                    view.setRefreshing(false);
                }
            });

        subscriptionList.add(disposable);
    }

    @Override
    public void closedSearch() {
        // Closing the search reloads the current data, so the view gets the full list back through
        // showAllOrgs.
        getCurrent();
    }

    @Override
    public void goPremium() {
        // The flag is set before leaving for the purchase page so resume knows to reload on
        // return.
        goingPremium = true;
        view.openPurchasePage();
    }

    /**
     * Filters the stored rows when the Single is subscribed: only organization rows are kept,
     * matched by a case-insensitive substring of the name, so "eas" matches "East High". Rows with
     * no organization or no name use an empty name, which no query of three or more characters can
     * match.
     */
    private Single<List<ClosingsItem>> orgsContainingQuery(final String query) {
        final List<ClosingsItem> finalItems = items;
        return Single.fromCallable(new Callable<List<ClosingsItem>>() {
            @Override
            public List<ClosingsItem> call() throws Exception {
                List<ClosingsItem> filtered = new ArrayList<ClosingsItem>();
                for (ClosingsItem originalItem : finalItems) {
                    if (originalItem instanceof OrgStatusClosingItem) {
                        OrgStatusClosingItem closingItem = (OrgStatusClosingItem) originalItem;
                        Organization organization = closingItem.getOrganization();
                        String name = "";
                        if (organization != null && organization.getName() != null) {
                            name = organization.getName().toLowerCase();
                        }
                        if (name.contains(query.toLowerCase())) {
                            filtered.add(closingItem);
                        }
                    }
                }
                return filtered;
            }
        });
    }

}
