/*
 * Shows search results by hosting a pull-to-refresh news feed as a child fragment, with a
 * magnifying-glass overlay that shows an animated "Searching" text or a no-results message.
 * onCreateView builds the child from the source argument that resultsFragmentWithSource stores.
 * Delegate callbacks from the child (refresh, load more, page) pass to this fragment's delegate.
 * Click callbacks pass to every registered EventListener, with this fragment in place of the
 * child. The child delivers clicks here only between onResume and onPause, because that is when
 * this fragment is registered with it.
 */
package com.fenbevex.newsapps.view.newstabs.search

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.closings.ClosingItem
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newsfragment.NewsFeedFragmentFactory
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.wsi.mapsdk.utils.WLatLng
import java.util.LinkedList

class SearchResultsFragment : Fragment(), NewsFeedPullToRefreshFragment.Delegate, 
                            NewsFeedPullToRefreshFragment.EventListener {

    val results: NewsFeed? 
        get() = null

    private var magnifyingText: String? = null
        /**
         * Stores the value as well as showing it, so onCreateView and onResume can reapply it when
         * the view is recreated or was not yet bound.
         */
        fun setMagnifyingText(value: String?) {
            magnifyingTextView?.setText(value)
            magnifyingText = value
        }

    /**
     * Interface to listen for delegate callbacks like onLoadMore, onRefresh, etc.
     */
    var delegate: Delegate? = null

    /**
     * ButterKnife.bind in onCreateView fills this and the two views below, so none of them can be
     * used before onCreateView runs.
     */
    @BindView(R.id.container)
    lateinit var container: FrameLayout

    @JvmField
    @BindView(R.id.magnifying_txt)
    var magnifyingTextView: TextView? = null

    @JvmField
    @BindView(R.id.magnifying_glass_layout)
    var magnifyingGlassLayout: View? = null

    /**
     * Index into refreshingValues for the next animation tick, reset to 0 whenever the animation
     * stops.
     */
    private var refreshPosition = 0
    private var resultsFragment: NewsFeedPullToRefreshFragment? = null
    /**
     * Listeners are called in the order they were added; adding one twice makes it run twice per
     * event.
     */
    val listeners = LinkedList<EventListener>()

    val resultTag = "results"

    private val refreshingValues = arrayOf("Searching.", "Searching..", "Searching...")
    private val mainHandler = Handler(Looper.getMainLooper())
    // Cycles through the "Searching" texts until it is removed from the handler
    private val refreshRunnable = object : Runnable {
        override fun run() {
            if (refreshPosition >= refreshingValues.size) {
                refreshPosition = 0
            }

            val text = refreshingValues[refreshPosition]
            magnifyingTextView?.setText(text)
            refreshPosition += 1
            // delayInterval is declared below but only read here when the runnable runs, after
            // construction has set it.
            mainHandler.postDelayed(this, delayInterval)
        }

    }
    private val delayInterval = 500L

    val source: String?
        get() {
            // Null unless the fragment was built through resultsFragmentWithSource; onCreateView
            // asserts it non-null.
            return arguments?.getString(SOURCE)
        }

    val scope: SearchFragment.Scopes
        get() {
            // Throws if the scope argument is missing or does not match a Scopes constant name.
            return SearchFragment.Scopes.valueOf(arguments?.getString(SCOPE)!!)
        }

    val isTablet: Boolean
        get() = Utils.isTablet(context)

    interface Delegate {
        fun onRefresh(resultsFragment: SearchResultsFragment)
        fun onLoadMore(resultsFragment: SearchResultsFragment)
        fun loadPage(page: Int, resultsFragment: SearchResultsFragment)
    }

    interface EventListener {
        fun shareClicked(fragment: SearchResultsFragment, newsViewItem: NewsViewItem<*, *>)
        fun closedRatingsCard(fragment: SearchResultsFragment, ratingsCardState: String)
        fun cardClicked(fragment: SearchResultsFragment, view: View, newsViewItem: NewsViewItem<*, *>)
        fun imageClicked(fragment: SearchResultsFragment, view: View, newsViewItem: NewsViewItem<*, *>)
        fun radarClicked(fragment: SearchResultsFragment, latLng: WLatLng)
        fun playButtonClicked(fragment: SearchResultsFragment, view: View, videoStoryItem: VideoStoryItem)
    }

    companion object Factory {

        private val SOURCE = "source"
        private val SCOPE = "scope"

        /**
         * Build instances through this method so that the source and scope arguments exist before
         * onCreateView and the scope getter read them.
         */
        fun resultsFragmentWithSource(source: String, scope: String): SearchResultsFragment {
            val fragment = SearchResultsFragment()

            val extras = Bundle()
            extras.putString(SCOPE, scope)
            extras.putString(SOURCE, source)
            fragment.arguments = extras

            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, 
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.result_fragment_layout, container, false)
        ButterKnife.bind(this, view)

        // The delegate is set before the transaction so refresh and paging calls from the child
        // reach this fragment once it is attached.
        resultsFragment = NewsFeedFragmentFactory.createWithFeedSource(source!!)
        resultsFragment?.setDelegate(this)

        // commit only schedules the transaction, so the child may not be attached yet when this
        // method returns; the tag lets it be found again under "results".
        childFragmentManager.beginTransaction().replace(R.id.container, resultsFragment!!, resultTag)
            .commit()

        magnifyingTextView?.setText(magnifyingText)

        // Raises the overlay to the top of its parent's drawing order so it is not hidden under
        // the feed.
        magnifyingGlassLayout?.bringToFront()

        return view
    }

    override fun onResume() {
        super.onResume()
        
        // Paired with onPause, so click events are forwarded only while this fragment is resumed.
        resultsFragment?.addEventListener(this)
        
        magnifyingTextView?.setText(magnifyingText)
    }

    override fun onPause() {
        super.onPause()
        
        resultsFragment?.removeEventListener(this)
    }

    fun currentResultCount(): Int {
        // Returns 0 when the child feed has not been created yet.
        return resultsFragment?.itemCount ?: 0
    }

    fun refreshVisibleItems() {
        
    }

    /**
     * Removing the callback before posting keeps a single chain running; a second chain would
     * double the update rate. Stopping neither hides the overlay nor resets its text, and it
     * resets the index so the next start begins at "Searching.".
     */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            magnifyingGlassLayout?.visibility = View.VISIBLE
            mainHandler.removeCallbacks(refreshRunnable)
            mainHandler.post(refreshRunnable)
        } else {
            mainHandler.removeCallbacks(refreshRunnable)
            refreshPosition = 0
        }
    }

    fun showProgress() {
        resultsFragment?.showProgress()
    }

    fun showLoadMore() {
        resultsFragment?.showLoadMore()
    }

    fun removeLoadMore() {
        resultsFragment?.removeLoadMore()
    }

    fun showNoResultsView(query: String) {
        magnifyingGlassLayout?.visibility = View.VISIBLE
        // Writes the view directly without storing the text in magnifyingText.
        magnifyingTextView?.setText("No results for query: $query")
    }

    fun showMagnifyingGlassLayout(show: Boolean) {
        if (show) {
            magnifyingGlassLayout?.visibility = View.VISIBLE
        } else {
            magnifyingGlassLayout?.visibility = View.GONE
        }
    }

    fun reset() {
        magnifyingGlassLayout?.visibility = View.VISIBLE
    }

    fun clearItems() {
        resultsFragment?.clearItems()
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    /**
     * Hides the overlay and clears before showing, so the given items replace any earlier results;
     * appendItems adds to them instead.
     */
    fun showResults(items: List<NewsViewItem<*, *>>) {
        magnifyingGlassLayout?.visibility = View.GONE
        resultsFragment?.clearItems()
        resultsFragment?.showItems(items)
    }
    
    fun appendItems(items: List<NewsViewItem<*, *>>) {
        resultsFragment?.addItems(items)
    }

    /**
     * Each click callback below forwards the child's event to all listeners with this fragment as
     * the source.
     */
    override fun closedRatingsCard(fragment: NewsFeedPullToRefreshFragment, ratingsCardState: String) {
        if (listeners != null) {
            for (listener in listeners) {
                listener.closedRatingsCard(this, ratingsCardState)
            }
        }
    }

    override fun cardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        if (listeners != null) {
            for (listener in listeners) {
                listener.cardClicked(this, view, newsViewItem)
            }
        }
    }

    override fun liveCardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {

    }

    override fun closingsItemClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>, closingsItem: ClosingItem) {

    }

    override fun imageClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        if (listeners != null) {
            for (listener in listeners) {
                listener.imageClicked(this, view, newsViewItem)
            }
        }
    }

    override fun shareClicked(fragment: NewsFeedPullToRefreshFragment, newsViewItem: NewsViewItem<*, *>) {
        if (listeners != null) {
            for (listener in listeners) {
                listener.shareClicked(this, newsViewItem)
            }
        }
    }

    override fun radarClicked(fragment: NewsFeedPullToRefreshFragment, latLng: WLatLng) {
        if (listeners != null) {
            for (listener in listeners) {
                listener.radarClicked(this, latLng)
            }
        }
    }

    override fun playButtonClicked(fragment: NewsFeedPullToRefreshFragment, view: View, videoStoryItem: VideoStoryItem) {
        if (listeners != null) {
            for (listener in listeners) {
                listener.playButtonClicked(this, view, videoStoryItem)
            }
        }
    }

    /**
     * The delegate methods below forward paging and refresh requests; when no delegate is set, the
     * request is dropped.
     */
    override fun onRefresh(fragment: NewsFeedPullToRefreshFragment) {
        delegate?.onRefresh(this)
    }

    override fun onLoadMore(fragment: NewsFeedPullToRefreshFragment) {
        delegate?.onLoadMore(this)
    }

    override fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment) {
        delegate?.loadPage(currentPage, this)
    }
}
