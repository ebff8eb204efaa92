package com.fenbevex.newsapps.view.newsfragment.presenters

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.StoreKeyRepository
import com.fenbevex.newsapps.data.repository.news.FeedStoreKey
import com.fenbevex.newsapps.data.repository.news.NewsFeedRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.configuration.Search
import com.fenbevex.newsapps.model.news.CompositeNewsFeedCreator
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.newstabs.search.SearchFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import java.util.LinkedList

class SearchPresenter(
        name: String,
        val searchConfig: Search,
        val searchRepository: NewsFeedRepository,
        val storeKeyRepository: StoreKeyRepository<FeedStoreKey>,
        val newsViewItemFactory: NewsViewItemFactory,
        val sharedPreferences: SharedPreferences,
        val analyticsService: AnalyticsService
) : PresenterAdapter.Presenter<SearchPresenter.ViewHolder>(name), SearchFragment.Delegate {

    val disposabes: LinkedList<Disposable> = LinkedList()
    val tabPresenters: HashMap<SearchFragment.Scopes, SearchScopePresenter> = HashMap()
    val queryKey = "last_query"

    init {
        SearchFragment.Scopes.values().forEach { scope ->
            // Create empty presenters per scope
            val (title, scopePath) = when (scope) {
                SearchFragment.Scopes.STORIES -> Pair("story_search", "&scope=story")
                SearchFragment.Scopes.VIDEOS -> Pair("video_search", "&scope=video")
                else -> Pair("", "")
            }

            tabPresenters[scope] = SearchScopePresenter(title, scope, scopePath)
        }
    }

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        return ViewHolder(fragment as SearchFragment)
    }

    override fun resumeViewHolder(viewHolder: ViewHolder) {
        viewHolder.setDelegate(this)

        viewHolder.latestQuery?.let {
            restore(viewHolder, it)
        }
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
    }

    /**
     * Call when the fragment pauses and dispose/clear the requests so you don't leak them.
     */
    override fun pause() {
        dispose()
    }

    /**
     * Will check if all the disposabes are disposed and dispose them if they aren't.
     */
    fun dispose() {
        disposabes?.forEach { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    /**
     * Clears the repository of all requests so they won't be called after they come back and
     * the text input field is blank.
     *
     * @param searchFragment the search fragment fired from.
     */
    override fun clearButtonPressed(searchFragment: SearchFragment) {
        dispose()

        val scopeKeysVideos = storeKeyRepository.get("video_search")
        val scopeKeysStories = storeKeyRepository.get("story_search")

        searchRepository.clear(scopeKeysVideos)
        searchRepository.clear(scopeKeysStories)

        // Make sure we don't save the last query.
        setLatestQuery(null)

        val viewHolder = createViewHolder(searchFragment)
        viewHolder.clearResults()
    }

    /**
     * @return the latest query for this feed after use has pressed submit.
     */
    fun getLatestQuery(): String? {
        return sharedPreferences.getString(queryKey, null)
    }

    /**
     * Saves the latest query for this feed after used has pressed submit.
     */
    fun setLatestQuery(query: String?) {
        sharedPreferences.edit().putString(queryKey, query).apply()
    }

    /**
     * Search through all the scopes for the query string. It will add each call to the disposable
     * array so it can be cleaned up in pause();
     *
     * @param query the query for all the tabs to search for.
     * @param searchFragment the search fragment to get the scopes and push results to.
     */
    override fun searchFor(query: String, searchFragment: SearchFragment) {
        if (query.length < searchConfig.minCharacterCount) {
            searchFragment.showSearchQueryErrorAlert(searchConfig.minCharacterCount)
            return
        }
        logSearchQuery(query)

        val viewHolder = createViewHolder(searchFragment)

        setLatestQuery(query)

        viewHolder.scopes().forEach { scope ->
            tabPresenters[scope]?.searchFor(query, viewHolder)
        }
    }

    /**
     * To track what everyone is searching for.
     *
     * @param query the string that was searched.
     */
    private fun logSearchQuery(query: String) {
        HitBuilders.EventBuilder()
                .setCategory("Search")
                .setAction("Search Query")
                .setLabel(query)
                .let {
                    analyticsService.logEvent(it)
                }
    }

    /**
     * Gets all of the save results for the query. It calls the same thing as searching except it
     * doesn't remove the search keys think so the results reapply without a query.
     *
     * @param query the query that was previously search for. So we can display the proper no
     * results view.
     */
    fun restore(viewHolder: ViewHolder, query: String) {
        viewHolder.scopes().forEach { scope ->
            tabPresenters[scope]?.restore(query, viewHolder)
        }
    }

    /**
     * Turns only the last fetched feed into view items off the main thread and delivers them
     * on the main thread.
     */
    fun nextCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
        return networkCall
                .flatMap {
                    Single.just(newsViewItemFactory
                            .withFirstCardEmphasized(false)
                            .withEmphasizedCards(isTablet)
                            .withCompactCards(!isTablet)
                            .toNewsViewItems(it.last()))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Turns all the fetched feeds into view items off the main thread and delivers them on the
     * main thread.
     */
    fun wrapCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
        return networkCall
                .flatMap {
                    Single.just(newsViewItemFactory
                            .withFirstCardEmphasized(false)
                            .withEmphasizedCards(isTablet)
                            .withCompactCards(!isTablet)
                            .toNewsViewItems(it))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onRefresh(scope: SearchFragment.Scopes, searchFragment: SearchFragment) {
        getLatestQuery()?.let { query ->
            searchFor(query, searchFragment)
        }
    }

    override fun onLoadMore(scope: SearchFragment.Scopes, searchFragment: SearchFragment) {
        val viewHolder = createViewHolder(searchFragment)

        tabPresenters[scope]?.loadMore(viewHolder)
    }

    override fun loadPage(page: Int, scope: SearchFragment.Scopes, searchFragment: SearchFragment) {
        val viewHolder = createViewHolder(searchFragment)

        tabPresenters[scope]?.loadPage(page, viewHolder)
    }

    override fun createFragment(position: Int): Fragment {
        val enableTabs = arrayListOf<String>()

        searchConfig?.scopes?.forEach { scopeString ->
            val scope = when (scopeString) {
                "story" -> SearchFragment.Scopes.STORIES
                "video" -> SearchFragment.Scopes.VIDEOS
                else -> null
            }

            scope?.let {
                enableTabs.add(scope.title)
            }
        }

        // Add all the tabs if the config enabled none of them
        if (enableTabs.size == 0) {
            enableTabs.addAll(listOf(
                    SearchFragment.Scopes.STORIES.title,
                    SearchFragment.Scopes.VIDEOS.title
            ))
        }

        return SearchFragment.fragmentWithScopes(enableTabs)
    }

    override fun movedToResultsTab(tabName: String) {
    }

    override fun getTitle(): String {
        return "Search"
    }

    /**
     * Gets and holds the fragment or activity needed to give updates and get info about the view.
     */
    class ViewHolder(val searchFragment: SearchFragment) : PresenterAdapter.ViewHolder(searchFragment) {

        var latestQuery: String? = null
            get() {
                return searchFragment.currentText
            }

        fun scopes(): List<SearchFragment.Scopes> {
            return searchFragment.scopes
        }

        fun setDelegate(delegate: SearchFragment.Delegate) {
            searchFragment.delegate = delegate
        }

        fun isTablet(): Boolean {
            return Utils.isTablet(searchFragment.getContext())
        }

        fun setResultsForScope(scope: SearchFragment.Scopes, results: List<NewsViewItem<*, *>>) {
            searchFragment.gotResultForScope(scope, results)
        }

        fun addResultsForScope(scope: SearchFragment.Scopes, results: List<NewsViewItem<*, *>>) {
            searchFragment.addResultsToScope(scope, results)
        }

        fun showProgressForScope(scope: SearchFragment.Scopes) {
            searchFragment.showProgressForScope(scope)
        }

        fun setRefreshingScope(scope: SearchFragment.Scopes, refreshing: Boolean) {
            searchFragment.setScopeRefreshing(scope, refreshing)
        }

        fun showNoResultViewForScope(scope: SearchFragment.Scopes, query: String) {
            searchFragment.showNoResultsView(scope, query)
        }

        fun showLoadMoreForScope(scope: SearchFragment.Scopes) {
            searchFragment.showLoadMoreForScope(scope)
        }

        fun removeLoadMoreForScope(scope: SearchFragment.Scopes) {
            searchFragment.removeLoadMoreForScope(scope)
        }

        fun addEventListener(eventListener: SearchFragment.EventListener) {
            searchFragment.addListener(eventListener)
        }

        fun removeEventListener(eventListener: SearchFragment.EventListener) {
            searchFragment.removeListener(eventListener)
        }

        fun itemCountAtScope(scope: SearchFragment.Scopes): Int {
            return searchFragment.countForScope(scope)
        }

        fun clearResults() {
            searchFragment.clearResults()

            // Remove the query string
            searchFragment.scopes.forEach { scope ->
                searchFragment.setTextForScope(scope, "Enter a search term.")
            }
        }
    }

    /**
     * Holds onto the data and screen for each scope so it search each one with a different call
     * and populate each one correctly.
     *
     * @param repoName the repo to fetch from and save new keys too.
     * @param scope the scope this fragment will handle and load all data for.
     * @param scopeString the scope id string to append to the url-.
     * @param startingMax the base amount to increment for next calls.
     */
    inner class SearchScopePresenter(
            val repoName: String,
            val scope: SearchFragment.Scopes,
            val scopeString: String,
            val startingMax: Int = 60
    ) {
        var nextUrl: String? = null
        var currentMax: Int = startingMax

        /**
         * Sends off a request for this scope to get results for the query and set it on the
         * view holder. It will automatically handle failure, success and no results state for
         * this tab/recycler view.
         *
         * @param query the string to search for and post to the endpoint.
         * @param viewHolder the view holder to send all the events and data too.
         */
        fun searchFor(query: String, viewHolder: ViewHolder) {
            storeKeyRepository.clear(repoName)

            val scopePath = searchConfig.url + "?term=" + URLEncoder.encode(query, "UTF-8")
            val keys = arrayListOf<FeedStoreKey>().also {
                it.add(FeedStoreKey(repoName, "$scopePath$scopeString", 1))
            }

            viewHolder.setRefreshingScope(scope, true)
            val networkCall = searchRepository.fetch(keys)
                    .map {
                        nextUrl = CompositeNewsFeedCreator.createCompositeNewsFeed(it).next
                        it
                    }

            disposabes.add(wrapCall(networkCall, viewHolder.isTablet())
                    .subscribe({ results ->
                        storeKeyRepository.save(repoName, keys)
                        viewHolder.setRefreshingScope(scope, false)
                        if (results.isEmpty()) {
                            viewHolder.showNoResultViewForScope(scope, query)
                        } else {
                            viewHolder.setResultsForScope(scope, results)

                            // If there is the potential to paginate we want to allow it.
                            showLoadMore(viewHolder)
                        }
                    }, {
                        it.printStackTrace()
                        viewHolder.setRefreshingScope(scope, false)
                    }))
        }

        /**
         * We want to allow the save results for this scope to be fetched once only.
         *
         * @param query the query that the search was just previously for before the configuration
         * change.
         * @param viewHolder the view holder to send all the events and data too.
         */
        fun restore(query: String, viewHolder: ViewHolder) {
            // Only allow the saved values to fill it one time so
            // we don't add dulate values.
            if (viewHolder.itemCountAtScope(scope) == 0) {
                privateRestore(query, viewHolder)
            }
        }

        /**
         * Calls the service with the save keys so the call that had results before magically
         * returns the results we got before.
         */
        fun privateRestore(query: String, viewHolder: ViewHolder) {
            val keys = storeKeyRepository.get(repoName)
            viewHolder.setRefreshingScope(scope, true)
            val networkCall = searchRepository.get(keys)
                    .map {
                        nextUrl = CompositeNewsFeedCreator.createCompositeNewsFeed(it).next
                        it
                    }

            disposabes.add(wrapCall(networkCall, viewHolder.isTablet())
                    .subscribe({ results ->
                        storeKeyRepository.save(repoName, keys)
                        viewHolder.setRefreshingScope(scope, false)
                        if (results.isEmpty()) {
                            viewHolder.showNoResultViewForScope(scope, query)
                        } else {
                            viewHolder.setResultsForScope(scope, results)

                            // If there is the potential to paginate we want to allow it.
                            showLoadMore(viewHolder)
                        }
                    }, {
                        it.printStackTrace()
                        viewHolder.setRefreshingScope(scope, false)
                    }))
        }

        /**
         * Loads the next page but only if it the url is there.
         */
        fun loadPage(page: Int, viewHolder: ViewHolder) {
            if (nextUrl != null) {
                privateLoadPage(page, viewHolder)
            }
        }

        /**
         * Show a progress bar and load the next page with all of the old pages.
         */
        private fun privateLoadPage(page: Int, viewHolder: ViewHolder) {
            val keys = storeKeyRepository.get(repoName)
            keys.add(FeedStoreKey(repoName, nextUrl, keys.size + 1))

            viewHolder.showProgressForScope(scope)
            val networkCall = searchRepository.next(keys)
                    .map {
                        nextUrl = CompositeNewsFeedCreator.createCompositeNewsFeed(it).next
                        it
                    }

            disposabes.add(
                    nextCall(networkCall, viewHolder.isTablet())
                            .subscribe({ results ->
                                storeKeyRepository.save(repoName, keys)
                                viewHolder.addResultsForScope(scope, results)

                                // If there is the potential to paginate we want to allow it.
                                showLoadMore(viewHolder)
                            }, {
                                it.printStackTrace()
                                // no page came: adding none takes the progress row away and lets the list ask again
                                viewHolder.addResultsForScope(scope, emptyList())
                            })
            )
        }

        /**
         * If the current count of all the results is greater that the max needed to paginate
         * then show a load more button.
         *
         * @param viewHolder the holder with the fragment to add or remove the button from.
         */
        fun showLoadMore(viewHolder: ViewHolder) {
            if (viewHolder.itemCountAtScope(scope) > currentMax) {
                viewHolder.showLoadMoreForScope(scope)
            }
        }

        /**
         * Remove the load more button and raise the current max.
         *
         * @param viewHolder the holder with the fragment to remove the button from.
         */
        fun loadMore(viewHolder: ViewHolder) {
            currentMax += startingMax

            viewHolder.removeLoadMoreForScope(scope)
        }
    }
}
