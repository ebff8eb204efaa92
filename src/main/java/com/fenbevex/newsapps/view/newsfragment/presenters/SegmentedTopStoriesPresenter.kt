/*
 * Drives a top-stories screen split into segments, with one TabPresenter per segment feeding a
 * SegmentedTopStoriesFragment. The outer presenter creates the fragment and wraps it in a
 * ViewHolder. It gives the fragment a delegate that routes load-more, refresh and page requests by
 * segment, and it passes resume and pause on to every tab presenter. Each TabPresenter fetches on
 * an IO thread, turns feeds into view items and delivers them on the main thread to the view
 * holder it currently holds. Results that arrive after pause meet a null holder and are dropped.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import com.fenbevex.newsapps.view.newstabs.topstories.NewsSegments
import com.fenbevex.newsapps.view.newstabs.topstories.SegmentedTopStoriesFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.TimeUnit

class SegmentedTopStoriesPresenter(
        name: String,
        val segments: List<NewsSegments>,
        val newsFeedRepository: SimpleNewsFeedRepository,
        val videoFeedRepository: SimpleNewsFeedRepository,
        val newsItemViewItemFactory: NewsViewItemFactory,
        val maxItems: Int,
        val sharedPreferences: SharedPreferences
) : PresenterAdapter.Presenter<SegmentedTopStoriesPresenter.ViewHolder>(name) {

    val disposables = LinkedList<Disposable>()

    val tabPresenters: HashMap<NewsSegments, TabPresenter> = hashMapOf()

    /**
     * Thin wrapper that forwards each call to the fragment, so presenters talk to the screen only
     * through this type.
     */
    class ViewHolder(val topStoriesFragment: SegmentedTopStoriesFragment) : PresenterAdapter.ViewHolder(topStoriesFragment) {
        fun isTablet(): Boolean {
            return topStoriesFragment.isTablet()
        }

        fun showItemsForSegment(segment: NewsSegments, newsViewItems: List<NewsViewItem<*, *>>) {
            topStoriesFragment.showItemsForSegment(segment, newsViewItems)
        }

        fun addItemsForSegment(segment: NewsSegments, newsViewItems: List<NewsViewItem<*, *>>) {
            topStoriesFragment.addItemsForSegment(segment, newsViewItems)
        }

        fun setSegmentRefreshing(segment: NewsSegments, refreshing: Boolean) {
            topStoriesFragment.setSegmentRefreshing(segment, refreshing)
        }

        fun addEventListener(eventListener: SegmentedTopStoriesFragment.EventListener) {
            topStoriesFragment.addEventListener(eventListener)
        }

        fun removeEventListener(eventListener: SegmentedTopStoriesFragment.EventListener) {
            topStoriesFragment.removeEventListener(eventListener)
        }

        fun showProgressForSegment(segment: NewsSegments) {
            topStoriesFragment.showProgressForSegment(segment)
        }

        fun showLoadMoreForSegment(segment: NewsSegments) {
            topStoriesFragment.showLoadMoreForSegment(segment)
        }

        fun removeLoadMoreForSegment(segment: NewsSegments) {
            topStoriesFragment.removeLoadMoreForSegment(segment)
        }

        fun setDelegate(delegate: SegmentedTopStoriesFragment.Delegate) {
            topStoriesFragment.setDelegate(delegate)
        }

        fun showErrorForSegment(segment: NewsSegments, exception: Exception) {
            topStoriesFragment.showErrorForSegment(segment, exception)
        }

        fun itemCountForSegment(segment: NewsSegments): Int {
            return topStoriesFragment.itemCountForSegment(segment)
        }

    }

    init {
        // Every enum value gets a presenter: STORIES reads from the news repository and VIDEOS
        // from the video repository. Both share the factory, preferences and maxItems, which
        // becomes the page size.
        for (segment in NewsSegments.values()) {
            when (segment) {
                NewsSegments.STORIES -> {
                    tabPresenters[segment] = TabPresenter(segment, newsFeedRepository, newsItemViewItemFactory, sharedPreferences, maxItems)
                }
                NewsSegments.VIDEOS -> {
                    tabPresenters[segment] = TabPresenter(segment, videoFeedRepository, newsItemViewItemFactory, sharedPreferences, maxItems)
                }
            }
        }
    }

    class TabPresenter(val segment: NewsSegments,
                       val newsFeedRepository: SimpleNewsFeedRepository,
                       val newsItemViewItemFactory: NewsViewItemFactory,
                       val sharedPreferences: SharedPreferences,
                       val startingMax: Int = 60) {
        /**
         * Set by resume and cleared by pause. Callbacks use ?. so a late result after pause does
         * nothing.
         */
        var viewHolder: ViewHolder? = null
        val disposables = LinkedList<Disposable>()
        /**
         * Item count at which the load-more control appears. It grows by startingMax on each
         * loadMore, e.g. 60, then 120, then 180.
         */
        private var currentLimit = startingMax
        /**
         * Preference key per segment, e.g. "STORIES_latest_refresh", so each segment keeps its own
         * refresh time.
         */
        val refreshKey: String = "${segment.name}_latest_refresh"


        fun showLoadMoreIfNeeded() {
            viewHolder?.let { viewHolder ->
                if (viewHolder.itemCountForSegment(segment) >= currentLimit) {
                    viewHolder.showLoadMoreForSegment(segment)
                }
            }
        }

        fun resume(vh: ViewHolder?) {
            viewHolder = vh
            // Refetches when the segment is empty or its last refresh is 10 or more minutes old.
            // With a null holder the count check is null, not 0, so only the time check decides.
            if (viewHolder?.itemCountForSegment(segment) == 0 || needsRefreshed()) {
                viewHolder?.setSegmentRefreshing(segment, true)

                wrapCall(newsFeedRepository.refresh(), viewHolder?.isTablet() ?: false)
                        .subscribe({
                            viewHolder?.showItemsForSegment(segment, it)
                            viewHolder?.setSegmentRefreshing(segment, false)
                            showLoadMoreIfNeeded()
                            // Only this path records the refresh time. The delegate-driven refresh
                            // below does not, so the 10-minute window runs from the last
                            // resume-triggered load.
                            setLastRefreshTime(System.currentTimeMillis())
                        }, {
                            viewHolder?.showErrorForSegment(segment, Exception("There was an error loading ${segment.getTabTitle()}"))
                        })
            }
        }

        fun setLastRefreshTime(time:Long){
            sharedPreferences.edit().putLong(refreshKey, time).apply()
        }

        fun needsRefreshed():Boolean{
            // A missing key reads as 0, so the elapsed time is huge and a first resume always
            // counts as stale.
            return hasMinutesPassed(sharedPreferences.getLong(refreshKey, 0), 10)
        }

        fun hasMinutesPassed(lastRefreshTimeMillis:Long, minutes:Int):Boolean{
            // Integer division truncates: 9 minutes 50 seconds gives 9 and fails the test, while
            // 10 minutes 5 seconds gives 10 and passes.
            if(((System.currentTimeMillis() - lastRefreshTimeMillis) / 1000 / 60) >= minutes){
                return true
            }

            return false
        }

        fun pause() {
            // Clearing the holder first means pending subscriptions that complete later cannot
            // touch a paused fragment.
            viewHolder = null
            for (disposable in disposables) {
                if (!disposable.isDisposed) {
                    disposable.dispose()
                }
            }
        }

        /**
         * Only hides the control and raises the limit. Fetching the next page goes through
         * loadPage, which the delegate calls separately.
         */
        fun loadMore() {
            viewHolder?.removeLoadMoreForSegment(segment)
            currentLimit = currentLimit.plus(startingMax)
        }

        fun refresh() {
            // Same fetch as the resume path but unconditional. It replaces the segment's items
            // rather than appending.
            viewHolder?.setSegmentRefreshing(segment, true)
            wrapCall(newsFeedRepository.refresh(), viewHolder?.isTablet() ?: false)
                    .subscribe({
                        viewHolder?.showItemsForSegment(segment, it)
                        viewHolder?.setSegmentRefreshing(segment, false)
                        showLoadMoreIfNeeded()
                    }, {
                        viewHolder?.showErrorForSegment(segment, Exception("There was an error loading ${segment.getTabTitle()}"))
                    })
        }

        fun loadPage() {
            viewHolder?.showProgressForSegment(segment)
            // Appends the next page rather than replacing. The 500 ms delay moves emission off the
            // main thread, which is why observeOn follows it again.
            nextCall(newsFeedRepository.next(), viewHolder?.isTablet() ?: false)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        viewHolder?.addItemsForSegment(segment, it)
                        showLoadMoreIfNeeded()
                    }, {
                        viewHolder?.showErrorForSegment(segment, Exception("There was an error loading ${segment.getTabTitle()}"))
                    })
        }

        /**
         * Takes the holder as a parameter instead of using the stored field, so it works even when
         * that field is null.
         */
        fun setRefreshing(refreshing: Boolean, viewHolder: ViewHolder) {
            viewHolder.setSegmentRefreshing(segment, refreshing)
        }

        // Only the most recently fetched page is turned into view items
        fun nextCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
            // last() throws on an empty feed list. Because this runs inside flatMap, the exception
            // reaches the subscriber's error callback as a load error.
            return networkCall.flatMap {
                Single.just(newsItemViewItemFactory
                        .withFirstCardEmphasized(false)
                        .withEmphasizedCards(isTablet)
                        .toNewsViewItems(it.last()))
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Converts the whole feed list with the first card emphasized, for a fresh top-of-list
         * load. Tablets also get emphasized cards, in this method and in nextCall.
         */
        fun wrapCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
            return networkCall.flatMap {
                Single.just(newsItemViewItemFactory.withFirstCardEmphasized(true)
                        .withEmphasizedCards(isTablet)
                        .toNewsViewItems(it))
            }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    var isTablet = false
    var viewHolder: ViewHolder? = null

    /**
     * Maps fragment requests to the matching tab presenter. A segment with no presenter is ignored
     * through ?.
     */
    val delegate = object : SegmentedTopStoriesFragment.Delegate {
        override fun loadMoreForSegment(segment: NewsSegments, segmentedTopStoriesFragment: SegmentedTopStoriesFragment) {
            tabPresenters[segment]?.loadMore()
        }

        override fun refreshSegment(segment: NewsSegments, segmentedTopStoriesFragment: SegmentedTopStoriesFragment) {
            tabPresenters[segment]?.refresh()
        }

        // The page number is not passed on; each tab presenter asks its repository for the next
        // page itself.
        override fun loadPageForSegment(page: Int, segment: NewsSegments, segmentedTopStoriesFragment: SegmentedTopStoriesFragment) {
            tabPresenters[segment]?.loadPage()
        }
    }

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        return ViewHolder(fragment as SegmentedTopStoriesFragment)
    }

    override fun createFragment(position: Int): Fragment {
        // Position is ignored. Each call builds a new fragment from a fresh ArrayList copy of the
        // segments.
        return SegmentedTopStoriesFragment.createWithSegments(ArrayList(segments))
    }

    /**
     * Installs the delegate before resuming tabs, so any request the fragment makes already routes
     * to the tab presenters.
     */
    override fun resumeViewHolder(vh: ViewHolder) {
        viewHolder = vh
        viewHolder?.setDelegate(delegate)
        tabPresenters.forEach {
            it.value.resume(viewHolder)
        }
    }

    /**
     * Clears only this presenter's reference. Tab presenters keep theirs until pause() runs.
     */
    override fun pauseViewHolder(viewHolder: ViewHolder) {
        this.viewHolder = null
    }

    /**
     * Unlike pauseViewHolder, this also pauses every tab presenter and disposes any subscriptions
     * still live in this presenter's list.
     */
    override fun pause() {
        viewHolder = null
        tabPresenters.forEach { it.value.pause() }
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun getTitle(): String
        = "Top Stories"

}
