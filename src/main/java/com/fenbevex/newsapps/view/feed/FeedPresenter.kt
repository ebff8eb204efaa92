/*
 * Loads a news feed from the repository, turns it into view items for the feed screen, and logs
 * screen, article and link events to analytics. create and refresh replace the whole list through
 * wrapCall, and reachedBottom appends a page through nextCall while currentSize stays below limit.
 * Both pipelines keep currentSize up to date, so the load-more check depends on them. Every
 * subscription goes into subscriptions, and pause disposes all of them.
 */
package com.fenbevex.newsapps.view.feed

import android.content.Context

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Named

class FeedPresenter @Inject constructor(
    private val context: Context,
    @param:Named("feed") private val repository: SimpleNewsFeedRepository,
    private val configuration: Configuration,
    private val newsViewItemFactory: NewsViewItemFactory,
    private val adStateManager: IAdStateManager,
    private val analyticsService: AnalyticsService
) : FeedContract.Presenter {

    private var view: FeedContract.View? = null

    /**
     * Number of view items loaded so far; wrapCall resets it and nextCall adds to it.
     */
    private var currentSize: Int = 0

    private val subscriptions: MutableList<Disposable>

    private var url: String? = null
    /**
     * Stays 0 until setLimit is called, and while it is 0 reachedBottom never loads more.
     */
    private var limit: Int = 0

    /**
     * Passed to the factory so that cards are emphasized on tablets.
     */
    var isTablet: Boolean = false

    private var bottomSubscription: Disposable? = null

    /**
     * Empty until setAdUnitId gets a non-null tag.
     */
    private var adUnitId = ""

    private fun cancelRequest() {
        if (subscriptions != null) {
            for (disposable in subscriptions) {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }
        }
    }

    init {
        subscriptions = ArrayList()
    }

    override fun create() {
        // The URL is applied to the repository only here, so setUrl must be called before create
        // for it to take effect.
        url?.let {
            repository.withUrl(it)
        }
        view?.setRefreshing(true)
        subscriptions.add(
                wrapCall(repository.refresh(), isTablet)
                        .subscribe(
                                { it ->
                                    view?.showItems(it)
                                    view?.setRefreshing(false)
                                },
                                { it -> view?.showError(Exception(it)) }
                        )
        )
    }

    override fun destroy() {

    }

    override fun pause() {
        view?.setRefreshing(false)
        // Disposed requests never call back, so the view does not get items after pausing.
        cancelRequest()
    }

    override fun resume() {
        // Only updates the ad flag and does not reload the feed, so any load cancelled by pause is
        // not restarted.
        view?.setShouldShowAds(adStateManager.cachedShouldShowAds())
    }

    override fun setView(view: FeedContract.View) {
        this.view = view
    }

    override fun setUrl(url: String) {
            this.url = url
    }

    override fun setAdUnitId(adTag: String?) {
        // A null tag keeps the previous ad unit ID.
        adTag?.also { adUnitId = it }
    }

    override fun setLimit(limit: Int) {
        this.limit = limit
    }

    override fun setFeedTitle(title: String) {
        analyticsService.logScreen(title)
    }

    override fun refresh() {
        view?.setRefreshing(true)
        subscriptions.add(
            wrapCall(repository.refresh(), isTablet)
                .subscribe(
                    { it ->
                        view?.showItems(it)
                        view?.setRefreshing(false)
                    },
                    { it -> view?.showError(Exception(it)) }
                )
        )
    }

    override fun openedItem(item: NewsItem?) {
        // For a story, the category is "Article Open" and the action is the title; stories with no
        // title log nothing, and other types or a null item log nothing.
        when (item?.itemType) {
            "story" -> {
                item.title?.let {
                    analyticsService.logEvent(
                        HitBuilders.EventBuilder(
                            "Article Open",
                            it
                        ).setLabel("Opened from Newsfeed")
                    )
                }

            }
            "external-link" -> {
                logLink("External Link", item?.link)
            }
            "internal-link" -> {
                logLink("Internal Link", item?.link)
            }
        }
    }

    private fun logLink(category: String, link: String?) {
        link?.let {
            val builder = HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("Clicked")
                .setLabel(link)

            analyticsService.logEvent(builder)
        }
    }

    override fun reachedBottom() {
        // Example: with limit 50 and a first load of 20 items, pages load at 20 and 40 and stop
        // once the count reaches 60.
        if (currentSize < limit) {
            subscriptions.add(
                nextCall(repository.next(), isTablet)
                    .subscribe(
                        { view?.addItems(it) },
                        // Load-more errors are ignored
                        {  }
                    )
            )
        }

    }

    /**
     * Converts only the last feed in the list and adds its item count to currentSize. An empty
     * list makes last() throw, and that error is ignored in reachedBottom.
     */
    fun nextCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> =
        networkCall
            .flatMap { Single.just(newsViewItemFactory
                .withAdUnitID(adUnitId)
                .withFirstCardEmphasized(false)
                .withEmphasizedCards(isTablet)
                .toNewsViewItems(it.last())) }
            .doOnSuccess {
                // Runs before observeOn, so the count is updated before the items reach the main
                // thread.
                currentSize += it.count()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Converts the whole feed list with the first card emphasized, and sets currentSize to the new
     * count rather than adding to it.
     */
    fun wrapCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> =
            networkCall
                    .flatMap { Single.just(newsViewItemFactory
                        .withAdUnitID(adUnitId)
                        .withFirstCardEmphasized(true)
                        .withEmphasizedCards(isTablet)
                        .toNewsViewItems(it)) }
                    .doOnSuccess { currentSize = it.count() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
