/*
 * Shows a list of news sections in a swipe-to-refresh fragment and reports clicks and refresh
 * requests outward. The adapter and the padding decorator are created once in onCreate and
 * attached to the recycler view in onViewCreated. setSectionFeed pushes new data to the adapter,
 * recomputes the decorator's padded positions, then redraws. Refresh requests from a swipe or the
 * error snackbar's Reload action go to the single delegate, and row clicks fan out to every
 * registered event listener. The first visible row is saved with the instance state and exposed
 * afterwards as lastVisiblePosition.
 */
package com.fenbevex.newsapps.view.newstabs.sections

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.newstabs.SwipeRefreshFragment
import java.util.LinkedList

class SectionsFeedFragment : SwipeRefreshFragment(), SectionRecyclerAdapter.RowOnClick {
    interface Delegate {
        fun refreshed(fragment: SectionsFeedFragment)
    }

    interface EventListener {
        fun sectionItemClicked(view : View, sectionItem: NewsItem)
    }

    /**
     * Reads the first visible row of the single span into a one-element array. The cast expects
     * the staggered grid set in onViewCreated, and with no layout manager the array's default 0 is
     * returned.
     */
    val firstVisiblePosition: Int
        get() {
            val lm = recyclerView.layoutManager
            val pos = IntArray(1)
            if (lm != null) {
                (lm as androidx.recyclerview.widget.StaggeredGridLayoutManager).findFirstVisibleItemPositions(pos)
            }
            return pos[0]
        }

    private var delegate: Delegate? = null
    private var sectionRecyclerAdapter : SectionRecyclerAdapter? = null
    private var sectionPaddingDecorator : SectionPaddingDecorator? = null

    /**
     * Kept as one instance so the same listener is attached each time the view is created.
     */
    private val onRefreshListener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener { this.onRefresh() }

    private var snackbar : Snackbar? = null
    private val eventListeners = LinkedList<EventListener>()

    private val LAST_VISIBLE_POSITION: String = "last_visible_position"

    /**
     * Stays -1 until onViewStateRestored finds saved state, and it is only set from there.
     */
    var lastVisiblePosition: Int = -1
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both objects outlive view recreation, and onViewCreated dereferences them with !!, so
        // they must exist before the view is built.
        sectionRecyclerAdapter = SectionRecyclerAdapter()
        sectionRecyclerAdapter!!.setOnSectionRowClick(this)
        sectionPaddingDecorator = SectionPaddingDecorator()

    }

    override fun onPause() {
        super.onPause()
        // Dropping the reference also keeps showError from dismissing a snackbar that is already
        // gone.
        snackbar?.dismiss()
        snackbar = null

    }

    /**
     * Does nothing when no delegate has been set.
     */
    fun onRefresh() {
        delegate?.refreshed(this)
    }

    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    private fun notifyItemClicked(view: View, item: NewsItem) {
        eventListeners.forEach {
            it.sectionItemClicked(view, item)
        }
    }

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener)
        recyclerView.setBackgroundColor(ContextCompat.getColor(this.context!!, R.color.feed_background_color))
        recyclerView.adapter = sectionRecyclerAdapter
        // One span in vertical orientation, so the grid behaves as a single-column list.
        recyclerView.layoutManager = androidx.recyclerview.widget.StaggeredGridLayoutManager(1, 1)
        recyclerView.addItemDecoration(sectionPaddingDecorator!!)
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // The position is read while the views are still attached and stored before the superclass
        // saves its own state.
        val pos = firstVisiblePosition
        outState.putInt(LAST_VISIBLE_POSITION, pos)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // A bundle without the key yields 0.
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION)
        }
    }

    fun scrollToPosition(position: Int) {
        recyclerView.layoutManager?.scrollToPosition(position)
    }

    fun restoreLayoutState(layoutState: Parcelable) {
        recyclerView.layoutManager?.onRestoreInstanceState(layoutState)
    }

    fun setSectionFeed(newsFeeds : List<NewsFeed>) {
        // The decorator must recompute its positions from the new items before the redraw asks it
        // for offsets.
        sectionRecyclerAdapter?.setSectionFeed(newsFeeds)
        sectionPaddingDecorator?.updatePositions()
        sectionRecyclerAdapter?.notifyDataSetChanged()
    }

    override fun clickedSectionRow(row: View, item: NewsItem) {
        notifyItemClicked(row, item)
    }


    fun showError(error : Exception) {
        snackbar?.dismiss()
        setRefreshing(false)
        // A null message shows empty text, and the indefinite snackbar stays until it is replaced,
        // dismissed in onPause, or acted on.
        snackbar = Snackbar.make(view!!, error.message ?: "", Snackbar.LENGTH_INDEFINITE)
                .setAction("Reload", { onRefresh() })
        val snackbarActionTextColor = ContextCompat.getColor(context!!, R.color.white)
        snackbar?.setActionTextColor(snackbarActionTextColor)
        val backgroundColor = ContextCompat.getColor(context!!, R.color.breaking_story_top_bar_color)
        snackbar?.view?.setBackgroundColor(backgroundColor)
        snackbar?.show()
    }

    /**
     * Declared inner so it can read the fragment's adapter items.
     */
    private inner class SectionPaddingDecorator : RecyclerView.ItemDecoration() {
        private val items = ArrayList<SectionRecyclerAdapter.SectionItem>()
        private val positionsNeedingPadding = HashSet<Int>()
        private var lastItemPosition = 0
        fun updatePositions() {
            items.clear()
            val sectionItems = sectionRecyclerAdapter?.sectionItems
            items.addAll(sectionItems ?: LinkedList<SectionRecyclerAdapter.SectionItem>())
            // The first row and every title row get a larger top offset
            positionsNeedingPadding.clear()
            positionsNeedingPadding.add(0)
            val size = items.size
            for (i in 0 until size) {
                if (items[i] is SectionRecyclerAdapter.TitleItem) {
                    positionsNeedingPadding.add(i)
                }
            }
            // An empty list gives -1.
            lastItemPosition = items.size - 1
        }

        /**
         * Offsets are in pixels, and the superclass first clears the rectangle, so a row that is
         * not last keeps a zero bottom. For items [Title, Story, Story, Title, Story], the top
         * offsets are 20, 3, 3, 20, 3 and the last row also gets a bottom of 50.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position == lastItemPosition) {
                outRect.bottom = 50
            }
            if (positionsNeedingPadding.contains(position)) {
                outRect.top = 20
            } else {
                outRect.top = 3
            }
        }
    }
}
