/*
 * Drives the Top Stories tab: it creates a news feed fragment, wraps it in a ViewHolder and acts
 * as that fragment's pull-to-refresh delegate. On resume it registers itself as delegate and, if
 * the fragment holds no items, loads the repository's feed. Pull-to-refresh reloads the feed, and
 * loadPage appends later pages. Every fetch passes through wrapCall or nextCall, which build view
 * items on the io scheduler and deliver them on the main thread. Each subscription is kept in
 * disposables so that pauseViewHolder can cancel pending work and detach the delegate.
 */
package com.fenbevex.newsapps.view.newsfragment.presenters

import androidx.fragment.app.Fragment
import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.view.newsfragment.NewsFeedFragmentFactory
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newstabs.PresenterAdapter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList

class TopStoriesPresenter(
        name: String,
        val simpleNewsFeedRepository: SimpleNewsFeedRepository,
        val newsViewItemFactory: NewsViewItemFactory,
        val maxItems: Int
) : PresenterAdapter.Presenter<TopStoriesPresenter.ViewHolder>(name), NewsFeedPullToRefreshFragment.Delegate {

    /**
     * Item count at which the load-more control is offered; it starts at maxItems.
     */
    var currentLimit: Int = maxItems
    /**
     * Holds every subscription this presenter makes; pauseViewHolder disposes the ones still
     * active.
     */
    val disposables = LinkedList<Disposable>()

    override fun createViewHolder(fragment: Fragment): ViewHolder {
        // Throws ClassCastException if the fragment is of any other type.
        return ViewHolder((fragment as NewsFeedPullToRefreshFragment))
    }

    override fun resumeViewHolder(viewHolder: ViewHolder) {
        viewHolder.delegate = this

        // Fetches only into an empty fragment, so returning to a tab that already shows items does
        // not reload it.
        if (viewHolder.currentItemCount == 0) {
            viewHolder.setRefreshing(true)
            disposables.add(wrapCall(simpleNewsFeedRepository.get(), viewHolder.isTablet)
                    .subscribe({
                        viewHolder.apply {

                            setRefreshing(false)
                            this.showItems(it)
                            showLoadMoreIfNeeded(viewHolder)
                        }
                    }, {
                        viewHolder.setRefreshing(false)
                        // Throwables that are not Exceptions, such as Errors, are wrapped so that
                        // showError always receives an Exception.
                        viewHolder.showError(it as? Exception ?: Exception(it))
                    }))
        }
    }

    override fun pause() {
    }

    override fun pauseViewHolder(viewHolder: ViewHolder) {
        viewHolder.delegate = null
        // Disposing keeps the success and error callbacks from reaching a fragment that is no
        // longer resumed.
        disposables.filter { !it.isDisposed }.forEach {
            it.dispose()
        }
    }

    override fun createFragment(position: Int): Fragment {
        return NewsFeedFragmentFactory.createWithFeedSource("news")
    }

    override fun getTitle(): String {
        return "Top Stories"
    }

    fun showLoadMoreIfNeeded(viewHolder: ViewHolder) {
        // Example: with currentLimit 20, a fragment holding 20 or more items gets the load-more
        // control, and one holding 15 does not.
        if (viewHolder.currentItemCount >= currentLimit) {
            viewHolder.showLoadMore()
        }
    }

    // Only the last page of the returned feeds is turned into items
    fun nextCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
        // If the repository returns an empty list, last() throws inside flatMap, and RxJava
        // delivers that exception to the subscriber's error callback.
        return networkCall.flatMap {
            Single.just(newsViewItemFactory
                    .withFirstCardEmphasized(false)
                    .withEmphasizedCards(isTablet)
                    .toNewsViewItems(it.last()))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun wrapCall(networkCall: Single<List<NewsFeed>>, isTablet: Boolean): Single<List<NewsViewItem<*, *>>> {
        return networkCall.flatMap {
            // Converts the whole feed list with the first card emphasized, and other cards too on
            // tablets; subscribers receive the result on the main thread, where they touch the
            // fragment.
            Single.just(newsViewItemFactory
                    .withFirstCardEmphasized(true)
                    .withEmphasizedCards(isTablet)
                    .toNewsViewItems(it))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun onRefresh(fragment: NewsFeedPullToRefreshFragment) {
        fragment.setRefreshing(true)
        // Uses refresh() rather than get(), and replaces the shown items through showItems instead
        // of appending them.
        disposables.add(wrapCall(simpleNewsFeedRepository.refresh(), fragment.isTablet)
                .subscribe({

                    fragment.apply {

                        setRefreshing(false)
                        this.showItems(it)
                    }
                }, {
                    fragment.setRefreshing(false)
                    fragment.showError(it as? Exception ?: Exception(it))
                }))
    }

    override fun onLoadMore(fragment: NewsFeedPullToRefreshFragment) {
        // Only hides the load-more control; this method fetches nothing itself.
        fragment.removeLoadMore()
    }

    override fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment) {
        // Page 0 is filled by resumeViewHolder or onRefresh, so only later pages are fetched from
        // next().
        if (currentPage > 0) {
            fragment.showProgress()
            disposables.add(nextCall(simpleNewsFeedRepository.next(), fragment.isTablet)
                    .subscribe({
                        fragment.apply {
                            clearProgress()
                            addItems(it)
                            // A fresh ViewHolder around the same fragment lets the load-more check
                            // read the item count after the new items were added.
                            showLoadMoreIfNeeded(createViewHolder(fragment))
                        }
                    }, {
                        fragment.clearProgress()
                        fragment.showError(it as? Exception ?: Exception(it))
                    }))
        }
    }

    /**
     * Each member forwards to the wrapped fragment.
     */
    class ViewHolder(val newsFeedFragment: NewsFeedPullToRefreshFragment) : com.fenbevex.newsapps.view.newstabs.PresenterAdapter.ViewHolder(newsFeedFragment) {

        fun showError(exception: Exception) = newsFeedFragment.showError(exception)

        fun setRefreshing(refreshing: Boolean) = newsFeedFragment.setRefreshing(refreshing)

        fun showItems(items: List<NewsViewItem<*, *>>) = newsFeedFragment.showItems(items)

        fun addItems(items: List<NewsViewItem<*, *>>) = newsFeedFragment.addItems(items)

        val isTablet: Boolean
            get() = newsFeedFragment.isTablet

        // Reads always come from the fragment; the stored value is never read
        var currentItemCount: Int = 0
            get() = newsFeedFragment.itemCount

        fun showLoadMore() = newsFeedFragment.showLoadMore()

        /**
         * There is no backing field: both get and set go straight to the fragment's delegate.
         */
        var delegate: NewsFeedPullToRefreshFragment.Delegate?
            get() = newsFeedFragment.delegate
            set(value) {
                newsFeedFragment.delegate = value
            }

        fun addEventListener(eventListner: NewsFeedPullToRefreshFragment.EventListener) {
            newsFeedFragment.addEventListener(eventListner)
        }

        fun removeEventListener(eventListner: NewsFeedPullToRefreshFragment.EventListener) {
            newsFeedFragment.removeEventListener(eventListner)
        }
    }
}
