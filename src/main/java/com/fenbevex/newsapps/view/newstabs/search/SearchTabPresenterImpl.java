/*
 * Runs searches per scope against a feed repository. It records which store keys hold each scope's
 * results and which query produced them, so a later tab switch can reload stored results or search
 * again. The latest query persists in SharedPreferences under a fixed key. searchForQuery disposes
 * earlier subscriptions, drops the scope's old keys and cached feeds, and fetches page one for the
 * new URL. On success it records the keys and query for that scope. movedToScope compares these to
 * pick restore or fresh search, and clearButtonPressed resets the query state.
 */
package com.fenbevex.newsapps.view.newstabs.search;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.fenbevex.newsapps.data.repository.StoreKeyRepository;
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository;
import com.fenbevex.newsapps.data.service.AnalyticsService;
import com.fenbevex.newsapps.model.configuration.Search;
import com.fenbevex.newsapps.model.news.CompositeNewsFeedCreator;
import com.fenbevex.newsapps.model.news.NewsFeed;
import com.fenbevex.newsapps.model.news.NewsItem;
import com.fenbevex.newsapps.view.newstabs.NewsTabsContract;
import com.fenbevex.newsapps.view.newstabs.Tab;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SearchTabPresenterImpl extends SearchTabPresenter {


    private Tab tab;
    private NewsTabsContract.View view;
    private StoreKeyRepository storeKeyRepository;
    private NewsFeedRepository searchRepository;
    private Search search;
    /**
     * Disposed entries stay in this list; unsubscribeAll skips them through isDisposed.
     */
    private List<Disposable> subscriptions = new ArrayList<>();
    /**
     * SharedPreferences key for the last query; it is written on each accepted search and each
     * successful restore, and set to null by clearButtonPressed.
     */
    private final String LATEST_QUERY = "search_query";
    /**
     * Maps lower-case scope names to store-key repository names; only story and video are filled
     * in, so any other scope gives a null repository name.
     */
    private Map<String, String> repoLocationMap = new HashMap<String, String>();

    /**
     * Scope to the query whose results were last fetched for it; it is written only after a fetch
     * succeeds and reset to null on clear.
     */
    private Map<String, String> queryMap = new HashMap<String, String>();

    private SharedPreferences sharedPreferences;
    private AnalyticsService analyticsService;

    private String baseSearchUrl;

    public SearchTabPresenterImpl(String brandName, StoreKeyRepository storeKeyRepository, NewsFeedRepository newsFeedRepository, Search search, SharedPreferences sharedPreferences, AnalyticsService analyticsService) {
        this.searchRepository = newsFeedRepository;
        this.storeKeyRepository = storeKeyRepository;
        this.sharedPreferences = sharedPreferences;
        this.analyticsService = analyticsService;
        this.search = search;
        // search must be non-null here; its URL is read once, and every query URL is built from
        // it.
        this.baseSearchUrl = search.getUrl();
        this.repoLocationMap.put("story", "story_search");
        this.repoLocationMap.put("video", "video_search");
    }

    public void loadData(Tab tab) {
        this.isValidQuery(getLatestQuery());

        this.isValidQuery(this.getLatestQuery());
    }

    public void reachedBottom(Tab tab) {

    }

    /**
     * Reloads the feeds stored under the scope's saved keys instead of fetching new ones, and on
     * success saves the same keys back and makes query the latest one.
     */
    private void restoreSearchQuery(String query, final String scope) {
        // The scope is lower-cased before lookup, so "Story" and "story" both map to story_search.
        String scopeListKey = scope.toLowerCase();
        final String repoName = repoLocationMap.get(scopeListKey);
        final List<FeedStoreKey> oldKeys = storeKeyRepository.get(repoName);
        Disposable subscription =
                searchRepository.get(oldKeys)
                .subscribe(new Consumer<List<NewsFeed>>() {
                    @Override
                    public void accept(List<NewsFeed> newsFeeds) throws Exception {
                        storeKeyRepository.save(repoName, oldKeys);
                        itemCount(newsFeeds);
                        setLatestQuery(query);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * Sums news items across feeds and counts a feed with null items as zero; feeds holding 3,
     * null and 5 items give 8.
     */
    private int itemCount(List<NewsFeed> feeds) {
        int count = 0;
        for (NewsFeed feed : feeds) {
            List<NewsItem> newsItems = feed.getNewsItems();
            if (newsItems != null) {
                count += newsItems.size();
            }
        }
        return count;
    }

    public void nowInView() {
        isValidQuery(this.getLatestQuery());
    }

    /**
     * Valid means non-empty and at least the configured minimum length; with a minimum of 3, "ab"
     * fails and "abc" passes.
     */
    private boolean isValidQuery(String query) {
        return !TextUtils.isEmpty(query) && query.length() >= this.search.getMinCharacterCount();
    }

    public void movedAwayFromView() {
        unsubscribeAll();
    }

    /**
     * Disposes every live subscription and skips null or already-disposed ones, so repeated calls
     * do no further work.
     */
    private void unsubscribeAll() {
        for (Disposable subscription : subscriptions) {
            if (subscription != null && !subscription.isDisposed()) {
                subscription.dispose();
            }
        }
    }

    /**
     * Destroying resets the saved latest query and the per-scope queries through
     * clearButtonPressed.
     */
    public void destroy() {
        this.clearButtonPressed();
    }
    
    /**
     * Sends a Search category event labelled with the query to analytics; a null query is not
     * logged.
     */
    private void logSearchQuery(String query) {
        if (query == null) {
            return;
        }
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory("Search")
                .setAction("Search Query")
                .setLabel(query);
        analyticsService.logEvent(eventBuilder);
    }

    @Override
    public void movedToScope(String scope) {
        String lastQuery = this.getLatestQuery();
        boolean isEmpty = TextUtils.isEmpty(lastQuery);
        String scopeLastQuery = queryMap.get(scope);

        /*
         *    !isEmpty - Was there a last query used
         *    keysInScope(scope).size() > 0 - Are there results in the associated repo for the scope
         *    scopeLastQuery != null - Do we have a reference to a previous query used for the scope
         *    scopeLastQuery equals lastQuery - Does the previous query used for scope match the global last query used
         */
        if (!isEmpty && keysInScope(scope).size() > 0 && scopeLastQuery != null && scopeLastQuery.equalsIgnoreCase(lastQuery)) {
            // Example: with last query "rain", stored keys for the scope and a recorded scope
            // query of "RAIN", results are restored. If the scope's recorded query was "snow",
            // "rain" is searched afresh. With no last query, nothing happens.
            this.restoreSearchQuery(lastQuery, scope);
        } else if (!isEmpty) {
            this.searchForQuery(lastQuery, scope);
        }
    }

    /**
     * The scope is used as given, without lower-casing, for the repository lookup; with no
     * storeKeyRepository an empty list is returned.
     */
    private List<FeedStoreKey> keysInScope(String scope) {
        List<FeedStoreKey> oldKeys = new ArrayList<>();
        if (storeKeyRepository != null) {
            String repoName = repoLocationMap.get(scope);
            oldKeys = storeKeyRepository.get(repoName);
        }
        return oldKeys;
    }

    private void setLatestQuery(String query) {
        // apply writes asynchronously; storing null makes getLatestQuery return null afterwards.
        sharedPreferences.edit().putString(LATEST_QUERY, query).apply();
    }

    private String getLatestQuery() {
        return sharedPreferences.getString(LATEST_QUERY, null);
    }

    @Override
    public void searchForQuery(final String query, final String scope) {
        final int minCharacterCount = this.search.getMinCharacterCount();
        // Null or too-short queries return before anything is cancelled or cleared, so existing
        // results stay in place.
        if (query == null) {
            return;
        } else if (query != null && query.length() < minCharacterCount) {
            return;
        }

        // Earlier fetches and restores are disposed first, so a late result from them can't
        // overwrite the keys and query map for this search.
        this.unsubscribeAll();
        this.logSearchQuery(query);

        /*
         * Clear out old query results
         */
        String scopeListKey = scope.toLowerCase();
        final String repoName = repoLocationMap.get(scopeListKey);
        // Old keys are read before the repository entry is cleared, so their cached feeds can
        // still be dropped from searchRepository.
        List<FeedStoreKey> oldKeys = storeKeyRepository.get(repoName);
        storeKeyRepository.clear(repoName);
        searchRepository.clear(oldKeys);

        String url = this.urlForQuery(scope, query);
        final List<FeedStoreKey> newKeys = new ArrayList<>();
        // A single key for page 1 of the new URL; scope "Video" with query "rain" gives repository
        // video_search and URL base + "?term=rain&scope=Video".
        newKeys.add(new FeedStoreKey(repoName, url, 1));
        // The latest query is saved before the fetch, so it is set even when the fetch later
        // fails.
        this.setLatestQuery(query);

        Disposable subscription =
                searchRepository.fetch(newKeys)
                .subscribe(new Consumer<List<NewsFeed>>() {
                    @Override
                    public void accept(List<NewsFeed> newsFeeds) throws Exception {
                        // The scope's query and keys are recorded only on success, and these are
                        // what movedToScope later checks.
                        queryMap.put(scope, query);
                        storeKeyRepository.save(repoName, newKeys);
                        CompositeNewsFeedCreator.Factory.createCompositeNewsFeed(newsFeeds).getNewsItems().size();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void reachedBottomOfScope(String scope) {

    }

    private String urlForQuery(String scope, String query) {

        // The query and scope are concatenated as given; a null scope leaves out the scope
        // parameter.
        String queryString =  "?term=" + query;
        String scopeString = (scope != null) ? "&scope=" + scope : "";
        String url = baseSearchUrl + queryString + scopeString;
        return url;
    }

    @Override
    public void clearButtonPressed() {
        // Clears the saved latest query and sets each lower-case scope's recorded query to null;
        // stored keys and cached feeds are left in place.
        this.setLatestQuery(null);
        Set<String> repoLocationKeys = repoLocationMap.keySet();
        for (String key : repoLocationKeys) {
            String repoName = repoLocationMap.get(key);
            queryMap.put(key, null);
        }
    }
}
