/*
 * Declares the feed screen's view/presenter pair. The Presenter is configured with a URL, an
 * optional ad unit id, an item limit and a title, then driven by lifecycle, refresh, item-open and
 * bottom-reached calls. The View shows full item lists or appends more with addItems, and reports
 * errors, progress and toasts.
 */
package com.fenbevex.newsapps.view.feed

import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem

interface FeedContract {

    interface View {
        fun setShouldShowAds(shouldShowAds: Boolean)
        fun showError(e: Exception)
        fun showItems(items: List<NewsViewItem<*, *>>)
        fun addItems(feed: List<NewsViewItem<*, *>>)
        fun setRefreshing(refreshing: Boolean)
        fun showToastWithText(text: String)
        fun showLoadingToast()
        fun showNoFurtherResultsToast()
        fun showProgress()
    }

    interface Presenter {
        fun create()
        fun destroy()
        fun pause()
        fun resume()
        fun setView(view: View)
        fun setUrl(url: String)
        fun setAdUnitId(adTag: String?)
        fun setLimit(limit: Int)
        fun setFeedTitle(title: String)
        fun refresh()
        fun openedItem(item: NewsItem?)
        fun reachedBottom()
    }
}
