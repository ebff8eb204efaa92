/*
 * Shows a news feed as a staggered-grid RecyclerView inside a SwipeRefreshLayout, both built in
 * code, backed by one FastAdapter that stacks three item adapters: news rows, a load-more row and
 * a progress row. Refresh and paging requests go out to a Delegate: a pull calls onRefresh,
 * scrolling near the end calls loadPage, and the load-more row calls onLoadMore. The delegate
 * answers through showItems, addItems, showProgress, showLoadMore or showError. Row events come in
 * through the event hook's Listener callbacks, which turn a view holder's adapter position into
 * its NewsViewItem and pass the event to each registered EventListener. The hook listener is
 * attached in onResume and removed in onPause, and endless scrolling is switched off while a
 * progress or load-more row is showing.
 */
package com.fenbevex.newsapps.view.newsfragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.closings.ClosingItem
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newsfragment.newsadapter.ClosingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.DailyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.HourlyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LiveVideoItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LoadMoreViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItemAdapter
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RadarItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RatingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.fenbevex.newsapps.view.newstabs.NewsTabsActivity
import com.fenbevex.newsapps.view.newstabs.news.NewsTabUtils
import com.fenbevex.newsapps.view.newstabs.news.PaddingItemDecoration
import com.wsi.mapsdk.utils.WLatLng
import java.util.LinkedList

class NewsFeedPullToRefreshFragment : Fragment(), NewsViewItemsEventHook.Listener {

    /**
     * Implemented by whoever fetches data; each call passes this fragment so one delegate can
     * serve several feeds.
     */
    interface Delegate {
        fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment)
        fun onLoadMore(fragment: NewsFeedPullToRefreshFragment)
        fun onRefresh(fragment: NewsFeedPullToRefreshFragment)
    }

    /**
     * Every callback passes the fragment first, so a single listener can tell several feed
     * fragments apart.
     */
    interface EventListener {
        fun cardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>)
        fun radarClicked(fragment: NewsFeedPullToRefreshFragment, latLng: WLatLng)
        fun playButtonClicked(fragment: NewsFeedPullToRefreshFragment, view: View, videoStoryItem: VideoStoryItem)

        fun liveCardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>)

        fun closingsItemClicked(
            fragment: NewsFeedPullToRefreshFragment,
            view: View,
            newsViewItem: NewsViewItem<*, *>,
            closingsItem: ClosingItem
        )

        fun closedRatingsCard(fragment: NewsFeedPullToRefreshFragment, ratingsCardState: String)
        fun imageClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>)
        fun shareClicked(fragment: NewsFeedPullToRefreshFragment, newsViewItem: NewsViewItem<*, *>)
    }

    @JvmField var delegate: Delegate? = null
    var recyclerView: RecyclerView? = null
        private set

    /**
     * The getter reads the live SwipeRefreshLayout when the view exists and the backing field
     * otherwise. The setter writes only to the layout, and only when the state differs. The JVM
     * setter is renamed because setRefreshing(Boolean) below would otherwise clash with the
     * generated property setter.
     */
    @set:JvmName("assignRefreshing") var refreshing: Boolean = false
        get() = swipeRefreshLayout?.let {
            return it.isRefreshing
        } ?: field
        set(value) {
            swipeRefreshLayout?.let {
                if (it.isRefreshing != value) {
                    it.isRefreshing = value
                }
            }
        }

    var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set

    // Callers use both forms: the property and these setter functions
    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    /**
     * Set once in onCreate from the SOURCE argument, with an empty string when absent; reading it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var source: String
        private set

    /**
     * Created in onCreate and kept across view recreation; onDestroyView detaches it and
     * onCreateView attaches it again.
     */
    private var fastAdapter: FastAdapter<NewsViewItem<*, *>>? = null
    private var layoutManager: StaggeredGridLayoutManager? = null
    private var snackbar: Snackbar? = null
    /**
     * Registered first in the FastAdapter, so a global adapter position is also this adapter's own
     * index; the click handlers below depend on that order.
     */
    private val newsItemsAdapter = NewsViewItemAdapter()
    private val loadMoreAdapter = ItemAdapter<LoadMoreViewItem>()
    private val progressAdapter = ItemAdapter<CustomProgressItem>()
    private val onRefresh = SwipeRefreshLayout.OnRefreshListener {
        onRefresh()
    }
    private val eventHook = NewsViewItemsEventHook()
    /**
     * Listeners are notified in insertion order. A listener added twice is called twice, and
     * remove drops only one copy. Adding or removing listeners from inside a callback during
     * forEach would throw ConcurrentModificationException.
     */
    private val eventListeners = LinkedList<EventListener>()

    /**
     * The library tracks the page count and calls onLoadMore near the end of the list;
     * resetPageCount in showItems restarts that count.
     */
    val endlessRecyclerOnScrollListener = object : EndlessRecyclerOnScrollListener() {
        override fun onLoadMore(currentPage: Int) {
            delegate?.loadPage(currentPage, this@NewsFeedPullToRefreshFragment)
        }
    }

    /**
     * Counts news rows only; the load-more and progress rows are not included.
     */
    var itemCount: Int = 0
        get() = newsItemsAdapter.adapterItemCount

    var items: List<NewsViewItem<*,*>> = ArrayList()
        get() = newsItemsAdapter.adapterItems

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        source = arguments?.getString(SOURCE, "") ?: ""

        // Builds the adapter only once, so an existing adapter and its items survive a repeated
        // onCreate. Adapter order sets row order: news, then load-more, then progress at the
        // bottom.
        if (fastAdapter == null) {
            fastAdapter = FastAdapter.with(
                listOf(
                    newsItemsAdapter, loadMoreAdapter, progressAdapter
                )
            )
        }

        // setHasStableIds must run before the adapter is attached to a RecyclerView, which throws
        // once observers exist; onCreate runs before onCreateView, where it is attached.
        fastAdapter?.withSavedInstanceState(savedInstanceState)
        fastAdapter?.setHasStableIds(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No layout resource is used; the RecyclerView fills the refresh layout, and setup needs
        // the adapter created in onCreate.
        this.swipeRefreshLayout = SwipeRefreshLayout(requireContext())
        this.recyclerView = RecyclerView(requireContext())

        swipeRefreshLayout?.addView(
            recyclerView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        setup(swipeRefreshLayout!!, recyclerView!!)

        return swipeRefreshLayout!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // FastAdapter writes its state into the bundle and returns it; the plain outState is used
        // if there is no adapter.
        super.onSaveInstanceState(fastAdapter?.saveInstanceState(outState) ?: outState)
    }

    override fun onResume() {
        super.onResume()

        eventHook.addListener(this)
        // Rebinds on-screen rows so cards reflect any change made while the fragment was paused.
        refreshVisibleCards()
    }

    fun scrollToPosition(position: Int) {
        layoutManager?.scrollToPosition(position)
    }

    fun clearItems() {
        // Endless scrolling stays off until showItems, addItems, removeLoadMore or
        // enableEndlessScrolling turns it back on.
        endlessRecyclerOnScrollListener.disable()
        newsItemsAdapter.clear()
    }

    fun refreshVisibleCards() {
        // A staggered grid reports one position per column. The lowest first and highest last give
        // the whole visible range: firsts [3,4] and lasts [7,8] give first 3, last 8, so 6 rows
        // are rebound. With no layout manager, both are 0 and only row 0 is notified.
        val firstPositions = layoutManager?.findFirstVisibleItemPositions(null)
        val lastPositions = layoutManager?.findLastVisibleItemPositions(null)
        var first = firstPositions?.minOrNull() ?: 0
        var last = lastPositions?.maxOrNull() ?: 0

        var spanCount = last - first + 1
        fastAdapter?.notifyItemRangeChanged(first, spanCount)
    }

    override fun onPause() {
        super.onPause()

        // The snackbar is indefinite, so it is dismissed here rather than left over another
        // screen.
        eventHook.removeListener(this)

        snackbar?.dismiss()
        snackbar = null
    }

    private fun setup(swipeRefreshLayout: SwipeRefreshLayout, recyclerView: RecyclerView) {
        // The hook is registered on the adapter so that clicks on bound rows reach it, and through
        // it this fragment's Listener methods.
        fastAdapter?.withEventHook(eventHook)
        recyclerView.adapter = fastAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        val screenWidth = Utils.getWidth(context)

        // Phones get one column; tablets get a count that NewsTabUtils computes from the screen
        // width.
        val nSpanCount = when {
            Utils.isTablet(context) -> NewsTabUtils.columnCountForScreenWidth(screenWidth)
            else -> 1
        }

        val padding = 10

        layoutManager = StaggeredGridLayoutManager(nSpanCount, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.layoutManager = layoutManager
        val paddingItemDecoration = PaddingItemDecoration()
        paddingItemDecoration.topPadding = padding
        paddingItemDecoration.bottomPadding = padding
        // Side padding is used only with several columns. A three-column tablet gets 10 on every
        // side, while a phone gets 10 top and bottom and 0 on the sides.
        val leftRightPadding = if (nSpanCount > 1) {
            padding
        } else {
            0
        }
        paddingItemDecoration.spanCount = nSpanCount
        paddingItemDecoration.leftPadding = leftRightPadding
        paddingItemDecoration.rightPadding = leftRightPadding
        recyclerView.addItemDecoration(paddingItemDecoration)

        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
        val color = ContextCompat.getColor(requireContext(), R.color.feed_background_color)
        swipeRefreshLayout.background = ColorDrawable(color)
        swipeRefreshLayout.setOnRefreshListener(onRefresh)
    }

    fun enableEndlessScrolling() {
        endlessRecyclerOnScrollListener.enable()
    }

    fun disableEndlessScrolling() {
        endlessRecyclerOnScrollListener.disable()
    }

    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    /**
     * The notify methods fan an item event out to every EventListener, passing this fragment
     * first.
     */
    fun notifyItemCardClicked(newsViewItem: NewsViewItem<*,*>, view: View) {
        eventListeners.forEach {
            it.cardClicked(this, view, newsViewItem)
        }
    }

    fun notifyItemImageClicked(newsViewItem: NewsViewItem<*,*>, view: View) {
        eventListeners.forEach {
            it.imageClicked(this, view, newsViewItem)
        }
    }

    /**
     * The item must be a VideoStoryItem; otherwise the cast throws ClassCastException.
     */
    fun notifyItemPlayButtonClicked(newsViewItem: NewsViewItem<*,*>, view: View) {
        eventListeners.forEach {
            it.playButtonClicked(this, view, newsViewItem as VideoStoryItem)
        }
    }

    fun notifyItemClicked(newsViewItem: NewsViewItem<*,*>) {
        eventListeners.forEach {
            it.shareClicked(this, newsViewItem)
        }
    }

    fun notifyItemShareClicked(newsViewItem: NewsViewItem<*,*>) {
        eventListeners.forEach {
            it.shareClicked(this, newsViewItem)
        }
    }

    fun notifyMapClicked(latLng: WLatLng) {
        eventListeners.forEach {
            it.radarClicked(this, latLng)
        }
    }

    fun notifyRatingCardClosed(ratingsCardState: String) {
        eventListeners.forEach {
            it.closedRatingsCard(this, ratingsCardState)
        }
    }

    fun notifyClosingsCardClicked(
        newsViewItem: NewsViewItem<*,*>,
        closingItem: ClosingItem,
        view: View
    ) {

        eventListeners.forEach {
            it.closingsItemClicked(this, view, newsViewItem, closingItem)
        }
    }

    fun notifyLiveCardClicked(newsViewItem: NewsViewItem<*,*>, view: View) {
        eventListeners.forEach {
            it.liveCardClicked(this, view, newsViewItem)
        }
    }

    /**
     * Reads "count" and "url" from the item's extra JSON. A missing extra or a missing key gives
     * count 0 and a null url.
     */
    private fun createClosingsItem(item: NewsItem): ClosingItem {
        val jsonObject = item.extra?.asJsonObject

        val closingsCount = jsonObject?.get("count")?.asInt ?: 0
        val closingsUrl: String? = jsonObject?.get("url")?.asString

        return ClosingItem(count = closingsCount, url = closingsUrl)
    }

    private fun onRefresh() {
        delegate?.onRefresh(this)
    }

    val isTablet: Boolean get() {
        return Utils.isTablet(context)
    }

    /**
     * Replaces the whole list after a refresh and stops the spinner. The page count is reset so
     * paging starts again from the beginning. The load-more row is removed, but any progress row
     * stays.
     */
    fun showItems(items: List<NewsViewItem<*,*>>) {
        refreshing = false
        loadMoreAdapter.clear()
        newsItemsAdapter.clear()
        newsItemsAdapter.add(items)

        endlessRecyclerOnScrollListener.resetPageCount()
        endlessRecyclerOnScrollListener.enable()
    }

    /**
     * Appends a page and removes the progress row, re-enabling paging for the next scroll to the
     * end.
     */
    fun addItems(items: List<NewsViewItem<*, *>>) {
        progressAdapter.clear()
        newsItemsAdapter.add(items)
        endlessRecyclerOnScrollListener.enable()
    }

    /**
     * Posted because loadPage fires from a scroll callback, and RecyclerView rejects adapter
     * changes while it is scrolling or computing layout. With no view, nothing is posted. Paging
     * is disabled until addItems or removeLoadMore.
     */
    fun showProgress() {
        recyclerView?.post {
            progressAdapter.clear()
            progressAdapter.add(CustomProgressItem().withEnabled(false))
            endlessRecyclerOnScrollListener.disable()
        }
    }

    fun clearProgress() {
        progressAdapter.clear()
    }

    /**
     * Clearing first keeps at most one load-more row. removeLoadMore enables paging, so the
     * disable must come after it.
     */
    fun showLoadMore() {
        removeLoadMore()
        loadMoreAdapter.add(LoadMoreViewItem())
        endlessRecyclerOnScrollListener.disable()
    }

    fun removeLoadMore() {
        loadMoreAdapter.clear()
        endlessRecyclerOnScrollListener.enable()
    }

    /**
     * Drops the RecyclerView's link to the adapter, which outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView?.adapter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        newsItemsAdapter.teardown()
    }

    /**
     * Any earlier snackbar is dismissed, so only one is shown. It stays until the user taps
     * Reload, which reruns the delegate refresh, or until onPause. A null exception message shows
     * an empty text. requireView throws if called without a view.
     */
    fun showError(error: Exception) {
        snackbar?.dismiss()

        refreshing = false

        snackbar = Snackbar.make(requireView(), error.message ?: "", Snackbar.LENGTH_INDEFINITE).setAction("Reload") {
            onRefresh()
        }

        val color = ContextCompat.getColor(requireContext(), R.color.white)

        snackbar?.setActionTextColor(color)
        snackbar?.view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.breaking_story_top_bar_color))
        snackbar?.show()
    }

    /**
     * A negative position means the holder is no longer bound, so the event is ignored. The card's
     * last state is read and reported before the row is removed.
     */
    override fun closeRatingsCard(ratingsCard: RatingsItem.ViewHolder) {
        fastAdapter?.getHolderAdapterPosition(ratingsCard)?.let {
            if(it >= 0) {
                val item = newsItemsAdapter.getAdapterItem(it) as RatingsItem
                val state = item.ratingsCardManager.lastState
                notifyRatingCardClosed(state)
                newsItemsAdapter.remove(it)
                fastAdapter?.notifyItemRemoved(it)
            }
        }
    }

    override fun imageClicked(view: ImageView, holder: RecyclerView.ViewHolder) {
        fastAdapter?.getHolderAdapterPosition(holder)?.let {
            if(it >= 0) {
                val item = newsItemsAdapter.getAdapterItem(it)
                notifyItemImageClicked(item, view)
            }
        }
    }

    override fun shareClicked(view: View, holder: RecyclerView.ViewHolder) {
        fastAdapter?.getHolderAdapterPosition(holder)?.let {
            if(it >= 0) {
                val item = newsItemsAdapter.getAdapterItem(it)
                notifyItemShareClicked(item)
            }
        }
    }

    override fun cardClicked(view: View, holder: RecyclerView.ViewHolder) {
        fastAdapter?.getHolderAdapterPosition(holder)?.let {
            if(it >= 0) {
                val item = newsItemsAdapter.getAdapterItem(it)
                notifyItemCardClicked(item, view)
            }
        }
    }

    /**
     * Switches tabs only when the host is a NewsTabsActivity; otherwise the press is ignored.
     */
    override fun notifyDailyWeatherPressed(view: View, viewHolder: DailyWeatherWithHeaderItem.ViewHolder) {
        (activity as? NewsTabsActivity)?.moveToWeatherTab()
    }

    override fun notifyHourlyWeatherPressed(view: View, viewHolder: HourlyWeatherWithHeaderItem.ViewHolder) {
        (activity as? NewsTabsActivity)?.moveToWeatherTab()
    }

    /**
     * Expects the row at this position to be a RadarItem and reports its location's coordinates.
     */
    override fun radarClicked(view: View, holder: RadarItem.ViewHolder) {
        fastAdapter?.getHolderAdapterPosition(holder)?.let {
            if(it >= 0) {
                val item = newsItemsAdapter.getAdapterItem(it)
                val radarItem = (item as RadarItem)
                val location = radarItem.location
                val latLng = location.getLatLng()
                notifyMapClicked(latLng)
            }
        }
    }

    override fun playButtonClicked(view: View, holder: VideoStoryItem.ViewHolder) {
        fastAdapter?.getHolderAdapterPosition(holder)?.let {
            if(it >= 0) {
                val item = newsItemsAdapter.getAdapterItem(it)
                notifyItemPlayButtonClicked(item, view)
            }
        }
    }

    /**
     * Builds the ClosingItem from the NewsItem wrapped by the row, using its count and url extras.
     */
    override fun closingsClicked(view: View, viewHolder: ClosingsItem.ViewHolder) {
        fastAdapter?.getHolderAdapterPosition(viewHolder)?.let {
            if(it >= 0) {
                val item = newsItemsAdapter.getAdapterItem(it)
                notifyClosingsCardClicked(item, createClosingsItem(item.item), view)
            }
        }
    }

    override fun liveVideoClicked(view: View, viewHolder: LiveVideoItem.ViewHolder) {
        fastAdapter?.getHolderAdapterPosition(viewHolder)?.let {
            if(it >= 0) {
                val item = newsItemsAdapter.getAdapterItem(it)
                notifyLiveCardClicked(item, view)
            }
        }
    }

    /**
     * Only forwards the request; the delegate decides what to load and which show or remove call
     * comes next.
     */
    override fun loadMorePressed(view: View, holder: LoadMoreViewItem.ViewHolder) {
        delegate?.onLoadMore(this)
    }

    companion object {
        /**
         * Argument key read in onCreate to fill source.
         */
        const val SOURCE = "source"
    }
}
