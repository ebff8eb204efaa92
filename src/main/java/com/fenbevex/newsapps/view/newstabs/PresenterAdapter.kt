/*
 * Backs a ViewPager with one fragment per presenter and turns page selection into presenter resume
 * and pause calls. A selection posts a single debounced update to the main-thread handler. That
 * update compares the new position with primaryItem, records which pages were already resumed or
 * paused, and posts the actual resume or pause work. Resuming builds a view holder from the
 * tracked fragment and binds every registered EventHook to it, and pausing unbinds them. The host
 * must call setupWithViewPager so that swipes reach onPageSelected, and should forward its own
 * lifecycle to resume and pause.
 */
package com.fenbevex.newsapps.view.newstabs

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import java.lang.ref.WeakReference

class PresenterAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm), ViewPager.OnPageChangeListener {
    val presenters = mutableListOf<Presenter<out ViewHolder>>()

    interface EventHook {
        fun bind(viewHolder: ViewHolder)
        fun unbind(viewHolder: ViewHolder)
    }

    /**
     * Wraps the page fragment so presenters and hooks can reach it; a new holder is built from the
     * fragment on every resume, pause or getCurrentViewHolder call.
     */
    abstract class ViewHolder(val fragmentReference: Fragment)

    abstract class Presenter<T: ViewHolder>(val name: String) {
        /**
         * Set only while the page is resumed and cleared on pause. Being weak, it does not keep a
         * destroyed fragment alive, so getCurrentViewHolder returns null in either case.
         */
        var currentFragmentReference: WeakReference<Fragment>? = null

        abstract fun createFragment(position: Int): Fragment
        abstract fun createViewHolder(fragment: Fragment): T
        abstract fun pause()
        abstract fun resumeViewHolder(viewHolder: T)
        abstract fun pauseViewHolder(viewHolder: T)
        abstract fun getTitle(): String

        fun getCurrentViewHolder(): T? {
            val fragment = currentFragmentReference?.get() ?: return null
            return createViewHolder(fragment)
        }
    }

    private val TAG = javaClass.simpleName
    private val eventHooks = mutableListOf<EventHook>()
    private val fragments = SparseArrayCompat<Fragment>()
    /**
     * Keyed by page position. These maps stop a page being resumed or paused twice for the same
     * selection, and both are reset whenever the primary page changes.
     */
    private val notifiedResumed = SparseArrayCompat<Boolean>()
    private val notifiedPaused = SparseArrayCompat<Boolean>()
    var lastUpdateRunnable: Runnable? = null
    /**
     * While false, the next setPrimaryItem routes through onPageSelected, so the initial page is
     * handled like a swiped-to page; pause resets it.
     */
    var notifiedFirstPageSelected = false
    /**
     * Both are -1 until a first page is handled; -1 disables resume() and the pause step of
     * updateIfNeeded.
     */
    private var primaryItem = -1
    private var previousPage = -1
    /**
     * Runnables posted via post(), kept so clearRunnables can cancel work that has not yet run.
     */
    private val runnableList = mutableListOf<Runnable>()
    val handler = Handler(Looper.getMainLooper())

    /**
     * Calls the presenter directly rather than posting, and only when a page is known and not
     * already resumed for the current selection.
     */
    fun resume() {
        if (primaryItem >= 0 && !notifiedResumed.get(primaryItem, false)) {
            resumePresenterAtPosition(primaryItem)
            notifiedFirstPageSelected = true
        }
    }

    /**
     * Pauses synchronously and then drops queued work, so a pending resume cannot run after this.
     * Clearing notifiedResumed lets a later resume() resume the same page again.
     */
    fun pause() {
        notifiedFirstPageSelected = false
        notifiedResumed.clear()
        if (primaryItem >= 0) {
            pausePresenterAtPosition(primaryItem)
        }
        clearRunnables()
    }

    fun addPresenters(presenters: List<Presenter<out ViewHolder>>) {
        this.presenters.addAll(presenters)
        notifyDataSetChanged()
    }

    fun removePresenter(presenter: Presenter<out ViewHolder>) {
        presenters.remove(presenter)
        notifyDataSetChanged()
    }

    fun addEventHook(eventHook: EventHook) {
        this.eventHooks.add(eventHook)
    }

    fun removeEventHook(eventHook: EventHook) {
        this.eventHooks.remove(eventHook)
    }

    /**
     * Cancels the pending page update and every posted runnable before notifying, so nothing runs
     * against presenters that have been removed.
     */
    fun clear() {
        this.presenters.clear()
        this.eventHooks.clear()
        lastUpdateRunnable?.let {
            handler.removeCallbacks(it)
        }
        lastUpdateRunnable = null
        clearRunnables()
        notifyDataSetChanged()
    }

    /**
     * The loop does not stop at a match, so if several names match ignoring case, the last one
     * wins; the result is null if that page's fragment is not instantiated.
     */
    fun fragmentWithName(name: String): Fragment? {
        var fragment: Fragment? = null
        presenters.forEachIndexed { index, presenter ->
            if (presenter.name.equals(name, true)) {
                fragment = fragmentAtPosition(index)
            }
        }
        return fragment
    }

    fun nameAtPosition(position: Int): String {
        return presenterAtPosition(position).name
    }

    fun presenterAtPosition(position: Int): Presenter<*> {
        return presenters[position]
    }

    fun fragmentAtPosition(position: Int): Fragment? {
        return fragments.get(position)
    }

    private fun createFragment(position: Int): Fragment {
        return presenters[position].createFragment(position)
    }

    /**
     * The cast is unchecked, which lets the typed resume and pause calls accept the holder that
     * the same presenter created.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getPresenter(position: Int): Presenter<ViewHolder> {
        return presenters[position] as Presenter<ViewHolder>
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(this)
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        if (!notifiedFirstPageSelected) {
            notifiedFirstPageSelected = true
            onPageSelected(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Removing the previous update first means rapid selections collapse into one update for the
     * latest position.
     */
    override fun onPageSelected(position: Int) {
        lastUpdateRunnable?.let {
            handler.removeCallbacks(it)
        }
        val runnable = Runnable {
            updateIfNeeded(position)
        }
        lastUpdateRunnable = runnable
        handler.post(runnable)
    }

    /**
     * Example: primaryItem is 0 and page 2 is selected, so previousPage becomes 0 and both maps
     * are cleared. Page 2 is resumed if its fragment is resumed and visible, and page 0 is paused.
     * A repeat call for 2 finds both flags set and posts nothing.
     */
    private fun updateIfNeeded(position: Int) {
        val hasChanged = primaryItem != position
        if (hasChanged) {
            log("Has changed to position: $position")
            clearRunnables()
            previousPage = primaryItem
            notifiedPaused.clear()
            notifiedResumed.clear()
        }

        val currentFragment = fragmentAtPosition(position)
        // A fragment that is not yet resumed or not visible is skipped without being flagged, so a
        // later update for the same position can still resume it.
        val needsResume = (currentFragment != null
                && currentFragment.isResumed
                && currentFragment.isVisible
                && !notifiedResumed.get(position, false))

        // Pausing depends only on the flag, not on whether a fragment still exists;
        // pausePresenterAtPosition tolerates a missing one.
        val needsPause =  previousPage >= 0 && !notifiedPaused.get(previousPage, false)
        log("Needs Resume: $needsResume, Needs Pause: $needsPause")

        if (needsResume) {
            notifiedResumed.put(position, true)
            resumeItem(position)
        }
        if (needsPause) {
            notifiedPaused.put(previousPage, true)
            pauseItem(previousPage)
        }
        if (hasChanged) {
            log("Changed primary item to: $position")
        }
        primaryItem = position
    }

    private fun log(logMessage: String) {
        Log.d(TAG, logMessage)
    }

    private fun resumeItem(position: Int) {
        post(Runnable {
            resumePresenterAtPosition(position)
        })
    }

    private fun pauseItem(position: Int) {
        post(Runnable {
            pausePresenterAtPosition(position)
        })
    }

    /**
     * Queues on the main looper and remembers the runnable so it can be cancelled; runnables that
     * have already run stay in the list until the next clear.
     */
    fun post(runnable: Runnable) {
        runnableList.add(runnable)
        handler.post(runnable)
    }

    private fun clearRunnables() {
        for (runnable in runnableList) {
            handler.removeCallbacks(runnable)
        }
        runnableList.clear()
    }

    /**
     * Does nothing if the page's fragment is not tracked, in which case currentFragmentReference
     * is left unchanged.
     */
    private fun resumePresenterAtPosition(position: Int) {
        val presenter = getPresenter(position)
        val fragment = fragmentAtPosition(position)
        fragment?.let { nonNullFragment ->
            presenter.currentFragmentReference = WeakReference(nonNullFragment)
            val viewHolder = presenter.createViewHolder(nonNullFragment)
            presenter.resumeViewHolder(viewHolder)
            bindEventHooks(viewHolder)
            log("Resumed item: $position")
        }
    }

    fun bindEventHooks(viewHolder: ViewHolder) {
        eventHooks.forEach { it.bind(viewHolder) }
    }

    fun unbindEventHooks(viewHolder: ViewHolder) {
        eventHooks.forEach { it.unbind(viewHolder) }
    }

    /**
     * The presenter-wide pause and the reference reset happen even when the fragment is gone; only
     * the holder pause and unbind need the fragment.
     */
    private fun pausePresenterAtPosition(position: Int) {
        val presenter = getPresenter(position)
        val fragment = fragmentAtPosition(position)
        fragment?.let {
            val viewHolder = presenter.createViewHolder(it)
            presenter.pauseViewHolder(viewHolder)
            unbindEventHooks(viewHolder)
        }
        log("Paused item: $position")
        presenter.pause()
        presenter.currentFragmentReference = null
    }

    override fun getPageTitle(position: Int): CharSequence {
        return presenters[position].getTitle()
    }

    /**
     * Recorded here as well as in getItem because super can return an already existing fragment
     * without calling getItem.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, fragment)
        return fragment
    }

    override fun getItem(position: Int): Fragment {
        val fragment = createFragment(position)
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * Removing the entry makes fragmentAtPosition return null for pages the pager no longer holds.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount() = presenters.size
}
