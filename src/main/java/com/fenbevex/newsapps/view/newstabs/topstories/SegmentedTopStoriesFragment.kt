/*
 * Keeps a map from each segment to its live list fragment, filled as the pager instantiates pages
 * and emptied as they are destroyed or the view goes away. The map is used in both directions:
 * forward to route per-segment calls to a page, and backward, by identity, to tag a page's
 * callbacks with its segment. A call for a segment with no instantiated page does nothing, and
 * most callbacks from an unregistered page are dropped. Segment order comes from the arguments
 * written by createWithSegments; without them the segment list is empty and the pager shows no
 * pages.
 */
package com.fenbevex.newsapps.view.newstabs.topstories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.tabs.TabLayout
import com.fenbevex.newsapps.NewsAppConfiguration
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.closings.ClosingItem
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.newsfragment.NewsFeedFragmentFactory
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.wsi.mapsdk.utils.WLatLng
import java.util.HashMap
import java.util.LinkedList

/**
 * The Top Stories tab: a toolbar, and one pull-to-refresh news list per segment (Stories, Videos)
 * in a view pager under a tab layout. Calls for a segment go to that segment's list; the lists'
 * refresh, paging and item events come back to the [Delegate] and the [EventListener]s with the segment.
 */
class SegmentedTopStoriesFragment : Fragment(), NewsFeedPullToRefreshFragment.Delegate,
    NewsFeedPullToRefreshFragment.EventListener {

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    interface Delegate {
        fun loadMoreForSegment(segment: NewsSegments, segmentedTopStoriesFragment: SegmentedTopStoriesFragment)
        fun refreshSegment(segment: NewsSegments, segmentedTopStoriesFragment: SegmentedTopStoriesFragment)
        fun loadPageForSegment(page: Int, segment: NewsSegments, segmentedTopStoriesFragment: SegmentedTopStoriesFragment)
    }

    interface EventListener {
        fun cardClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, view: View, newsViewItem: NewsViewItem<*, *>)
        fun imageClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, view: View, newsViewItem: NewsViewItem<*, *>)
        fun shareClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, newsViewItem: NewsViewItem<*, *>)
        fun radarClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, latLng: WLatLng)
        fun playButtonClicked(fragment: SegmentedTopStoriesFragment, segment: NewsSegments, view: View, videoStoryItem: VideoStoryItem)
        fun openSettings(fragment: SegmentedTopStoriesFragment)
        fun openRewards(fragment: SegmentedTopStoriesFragment)
        fun openClosings(fragment: SegmentedTopStoriesFragment, closingItem: ClosingItem)
        fun closedRatingsCard(fragment: SegmentedTopStoriesFragment, ratingsCardState: String)
        fun liveCardClicked(fragment: SegmentedTopStoriesFragment, newsViewItem: NewsViewItem<*, *>, segment: NewsSegments)
        fun onLocationAllowOrDenyTap()
    }

    /**
     * Nullable and set from outside; while it is null, paging, load-more and refresh events are
     * dropped.
     */
    private var delegate: Delegate? = null
    /**
     * Listeners are called in the order they were added, and a listener added twice is called
     * twice.
     */
    private val eventListeners = LinkedList<EventListener>()
    /**
     * Holds only pages the pager currently has instantiated, so every lookup must allow for a
     * missing segment.
     */
    private val pages = HashMap<NewsSegments, NewsFeedPullToRefreshFragment>()
    private var unbinder: Unbinder? = null

    val segments: List<NewsSegments>
        get() {
            // Rebuilt from the arguments on every read with no caching. Missing arguments give an
            // empty list, and valueOf throws IllegalArgumentException for a name that matches no
            // NewsSegments constant.
            val names: ArrayList<String> = arguments?.getStringArrayList(SEGMENTS) ?: ArrayList()
            return names.map { NewsSegments.valueOf(it) }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_segmented_top_stories, container, false)
        unbinder = ButterKnife.bind(this, view)

        setupToolbarMenu(toolbar.menu)
        // Uses childFragmentManager so the pages belong to this fragment and are saved and
        // restored with it.
        viewPager.adapter = SegmentsPagerAdapter(childFragmentManager)
        // Tab titles come from the adapter's getPageTitle, which returns each segment's tabTitle.
        tabLayout.setupWithViewPager(viewPager)
        return view
    }

    private fun setupToolbarMenu(menu: Menu) {
        // Rewards is added only when the configuration has a redeemer URL. A null configuration,
        // urls or redeemer all mean no Rewards item, and when it is added it comes before
        // Settings.
        val hasRewards = NewsAppConfiguration.getConfiguration()?.urls?.redeemer != null
        if (hasRewards) {
            // Returning true from the click listener marks the click as handled.
            menu.add("Rewards").setOnMenuItemClickListener {
                eventListeners.forEach { it.openRewards(this) }
                true
            }
        }
        menu.add("Settings").setOnMenuItemClickListener {
            eventListeners.forEach { it.openSettings(this) }
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the map is cleared, per-segment calls made after the view is destroyed reach no
        // page, even if the child fragments still exist.
        pages.clear()
        unbinder?.unbind()
        unbinder = null
    }

    private inner class SegmentsPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * Called only when the fragment manager has no saved page for this position. A page
         * restored from state skips it, which is why the delegate and listener wiring happens in
         * instantiateItem instead.
         */
        override fun getItem(position: Int): Fragment {
            return NewsFeedFragmentFactory.createWithFeedSource(sourceForSegment(segments[position]))
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = super.instantiateItem(container, position) as NewsFeedPullToRefreshFragment
            page.delegate = this@SegmentedTopStoriesFragment
            // Removing before adding means a page instantiated again does not end up with this
            // fragment registered as its listener twice.
            page.removeEventListener(this@SegmentedTopStoriesFragment)
            page.addEventListener(this@SegmentedTopStoriesFragment)
            // Keyed by segment, so a new page for the same segment replaces the old entry.
            pages[segments[position]] = page
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val page = `object` as NewsFeedPullToRefreshFragment
            // Unhooking happens before the superclass removes the page, so a page on its way out
            // can no longer call back into this fragment.
            page.delegate = null
            page.removeEventListener(this@SegmentedTopStoriesFragment)
            // The key is found by position again, which assumes the segment list has not changed
            // since the page was created.
            pages.remove(segments[position])
            super.destroyItem(container, position, `object`)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return segments[position].tabTitle
        }

        override fun getCount(): Int {
            return segments.size
        }
    }

    private fun sourceForSegment(segment: NewsSegments): String {
        // The when is exhaustive over NewsSegments, so a new segment constant will not compile
        // until it is given a source here.
        return when (segment) {
            NewsSegments.STORIES -> "news"
            NewsSegments.VIDEOS -> "video"
        }
    }

    private fun segmentForPage(page: NewsFeedPullToRefreshFragment): NewsSegments? {
        // Linear scan by reference identity (===), not equals; returns null for a page that is not
        // registered, for example after destroyItem.
        return pages.entries.firstOrNull { it.value === page }?.key
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    fun isTablet(): Boolean {
        return Utils.isTablet(context)
    }

    fun showItemsForSegment(segment: NewsSegments, newsViewItems: List<NewsViewItem<*, *>>) {
        pages[segment]?.showItems(newsViewItems)
    }

    fun addItemsForSegment(segment: NewsSegments, newsViewItems: List<NewsViewItem<*, *>>) {
        pages[segment]?.addItems(newsViewItems)
    }

    fun setSegmentRefreshing(segment: NewsSegments, refreshing: Boolean) {
        pages[segment]?.refreshing = refreshing
    }

    fun showProgressForSegment(segment: NewsSegments) {
        pages[segment]?.showProgress()
    }

    fun showLoadMoreForSegment(segment: NewsSegments) {
        pages[segment]?.showLoadMore()
    }

    fun removeLoadMoreForSegment(segment: NewsSegments) {
        pages[segment]?.removeLoadMore()
    }

    fun showErrorForSegment(segment: NewsSegments, exception: Exception) {
        val page = pages[segment]
        // showError is skipped when the segment has no page, and also when that page has no view
        // yet or no longer has one.
        if (page?.view != null) {
            page.showError(exception)
        }
    }

    fun itemCountForSegment(segment: NewsSegments): Int {
        // Gives 0 when the segment has no page, the same as an empty list.
        return pages[segment]?.itemCount ?: 0
    }

    fun scrollToTop() {
        val position = viewPager.currentItem
        // Guards against the pager's index running past the segment list. For example, with an
        // empty list, currentItem 0 fails the 0 < 0 check and nothing scrolls.
        if (position < segments.size) {
            pages[segments[position]]?.scrollToPosition(0)
        }
    }

    override fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment) {
        // Dropped if the page is not in the map or the delegate is null; otherwise the page number
        // is passed through unchanged.
        segmentForPage(fragment)?.let { delegate?.loadPageForSegment(currentPage, it, this) }
    }

    override fun onLoadMore(fragment: NewsFeedPullToRefreshFragment) {
        segmentForPage(fragment)?.let { delegate?.loadMoreForSegment(it, this) }
    }

    override fun onRefresh(fragment: NewsFeedPullToRefreshFragment) {
        segmentForPage(fragment)?.let { delegate?.refreshSegment(it, this) }
    }

    override fun cardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        val segment = segmentForPage(fragment) ?: return
        eventListeners.forEach { it.cardClicked(this, segment, view, newsViewItem) }
    }

    override fun radarClicked(fragment: NewsFeedPullToRefreshFragment, latLng: WLatLng) {
        val segment = segmentForPage(fragment) ?: return
        eventListeners.forEach { it.radarClicked(this, segment, latLng) }
    }

    override fun playButtonClicked(fragment: NewsFeedPullToRefreshFragment, view: View, videoStoryItem: VideoStoryItem) {
        val segment = segmentForPage(fragment) ?: return
        eventListeners.forEach { it.playButtonClicked(this, segment, view, videoStoryItem) }
    }

    override fun liveCardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        val segment = segmentForPage(fragment) ?: return
        // The listener receives the item before the segment here, unlike the other segment-tagged
        // calls.
        eventListeners.forEach { it.liveCardClicked(this, newsViewItem, segment) }
    }

    override fun closingsItemClicked(
        fragment: NewsFeedPullToRefreshFragment,
        view: View,
        newsViewItem: NewsViewItem<*, *>,
        closingsItem: ClosingItem
    ) {
        // Closings and ratings-card events carry no segment, so they are forwarded even from a
        // page that is not in the map.
        eventListeners.forEach { it.openClosings(this, closingsItem) }
    }

    override fun closedRatingsCard(fragment: NewsFeedPullToRefreshFragment, ratingsCardState: String) {
        eventListeners.forEach { it.closedRatingsCard(this, ratingsCardState) }
    }

    override fun imageClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        val segment = segmentForPage(fragment) ?: return
        eventListeners.forEach { it.imageClicked(this, segment, view, newsViewItem) }
    }

    override fun shareClicked(fragment: NewsFeedPullToRefreshFragment, newsViewItem: NewsViewItem<*, *>) {
        val segment = segmentForPage(fragment) ?: return
        eventListeners.forEach { it.shareClicked(this, segment, newsViewItem) }
    }

    companion object {
        private const val SEGMENTS = "segments"

        fun createWithSegments(segments: ArrayList<NewsSegments>): Fragment {
            val fragment = SegmentedTopStoriesFragment()
            val args = Bundle()
            // Stores the enum names, not the values, in the arguments; their order becomes the tab
            // order, and segments converts them back with valueOf.
            args.putStringArrayList(SEGMENTS, ArrayList(segments.map { it.name }))
            fragment.arguments = args
            return fragment
        }
    }
}
