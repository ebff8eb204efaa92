/*
 * Hosts a tabbed pager of search-result pages, one per scope string passed in the arguments.
 * Search, clear and paging requests go out to a single Delegate, and card, image, share and play
 * events from the result pages are relayed to every registered EventListener, tagged with the
 * page's scope. Result pages live in a sparse array keyed by pager position, filled as the adapter
 * instantiates pages and emptied as it destroys them. Every per-scope method finds the page at the
 * scope's index in scopes and does nothing when that page is not currently instantiated.
 */
package com.fenbevex.newsapps.view.newstabs.search

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.fenbevex.newsapps.NewsAppAlertDialog
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.view.ClearableEditText
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.wsi.mapsdk.utils.WLatLng
import java.util.HashMap
import java.util.LinkedList

/**
 * Serves as both the Delegate and the EventListener of each results page, so page callbacks come
 * back here and are forwarded with this fragment and the page's scope.
 */
class SearchFragment : Fragment(), SearchResultsFragment.Delegate, SearchResultsFragment.EventListener {

    @BindView(R.id.view_pager)
    lateinit var pager: ViewPager

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.search_edit_txt)
    lateinit var searchEdit: ClearableEditText

    @BindView(R.id.search_button)
    lateinit var searchButton: Button

    /**
     * Held so pageTitleAtPosition can read tab titles; nulled in onDestroy.
     */
    private var adapter: SearchPagerAdapter? = null

    private val defaultMagnifyingText = "Enter a search term."

    /**
     * Keyed by pager position, which equals the scope's index in scopes. FragmentStatePagerAdapter
     * destroys off-screen pages, so lookups for such a scope return null and the caller silently
     * skips the update.
     */
    private val fragmentArray = SparseArrayCompat<SearchResultsFragment>()

    /**
     * Reports the selected tab's lowercased title, e.g. position 1 with scopes [STORIES, VIDEOS]
     * gives "videos". Added in onResume and removed in onPause.
     */
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            delegate?.movedToResultsTab(pageTitleAtPosition(position))
        }
    }
    /**
     * Notified in insertion order; adding the same listener twice makes it receive each event
     * twice, and remove drops only the first occurrence.
     */
    private val listeners = LinkedList<EventListener>()

    /**
     * Parallel to scopes: entry i is the source handed to the page at position i by getItem.
     */
    val searchSources = ArrayList<String>()

    /**
     * Keeps each scope's refreshing flag even while its page is not instantiated, so
     * setUserVisibleHint can reapply it later; an absent entry reads as false.
     */
    private val refreshingMap = HashMap<Scopes, Boolean>()

    var delegate: Delegate? = null

    /**
     * Recomputed from the arguments on every access; with no arguments the list is empty and the
     * pager has zero tabs. Each string is upper-cased before valueOf, so "videos" maps to VIDEOS,
     * while a string matching no constant throws IllegalArgumentException.
     */
    val scopes: List<Scopes>
        get() {
            val scopeList: ArrayList<String> = arguments?.getStringArrayList(SCOPES) ?: ArrayList()
            return scopeList.map { Scopes.valueOf(it.toUpperCase()) }
        }

    /**
     * Indexes scopes by the pager's current item, so it throws if scopes is empty.
     */
    val currentScope: Scopes
        get() = scopes[pager.currentItem]

    /**
     * title is both the tab label and the title given to each results page.
     */
    enum class Scopes(val title: String) {
        STORIES("STORIES"), VIDEOS("VIDEOS")
    }

    interface Delegate {
        fun movedToResultsTab(tabName: String)
        fun loadPage(page: Int, scope: Scopes, searchFragment: SearchFragment)
        fun clearButtonPressed(searchFragment: SearchFragment)
        fun searchFor(query: String, searchFragment: SearchFragment)
        fun onLoadMore(scope: Scopes, searchFragment: SearchFragment)
        fun onRefresh(scope: Scopes, searchFragment: SearchFragment)
    }

    /*
    Alerts the user to enter a longer search query
     */
    fun showSearchQueryErrorAlert(minCharacterCount: Int) {
        // The count is concatenated into the message, e.g. 3 gives "Search queries must contain 3
        // characters."; the only button just dismisses the dialog.
        NewsAppAlertDialog.themedDialog(context) //TODO: Set international String for alert title and content
                .title("Search error")
                .content("Search queries must contain " + minCharacterCount + " characters.")
                .positiveText("Ok")
                .onPositive({ dialog, _ -> dialog.dismiss() })
                .build().show()
    }

    fun addListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: EventListener) {
        listeners.remove(listener)
    }

    /**
     * Every callback except radarClicked carries the scope of the page the event came from.
     */
    interface EventListener {
        fun radarClicked(fragment: SearchFragment, latLng: WLatLng)
        fun closedRatingsCard(fragment: SearchFragment, scope: Scopes, ratingsCardState: String)
        fun shareClicked(fragment: SearchFragment, scope: Scopes, newsViewItem: NewsViewItem<*, *>)
        fun imageClicked(fragment: SearchFragment, scope: Scopes, view: View, newsViewItem: NewsViewItem<*, *>)
        fun cardClicked(fragment: SearchFragment, scope: Scopes, view: View, newsViewItem: NewsViewItem<*, *>)
        fun playButtonClicked(fragment: SearchFragment, scope: Scopes, view: View, videoStoryItem: VideoStoryItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scopes are visited in order, so inserting at index is the same as appending and keeps
        // searchSources aligned with pager positions.
        scopes.forEachIndexed { index, scope ->
            when (scope) {
                Scopes.STORIES -> {
                    searchSources.add(index, "story_search")
                }
                Scopes.VIDEOS -> {
                    searchSources.add(index, "video_search")
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the fragment manager attaches the returned view.
        val view: View = inflater.inflate(R.layout.search_fragment_layout, container, false)
        ButterKnife.bind(this, view)

        searchButton?.setOnClickListener { v -> searchButtonClicked(v) }

        // The clear button of the custom edit text only notifies the delegate; result pages are
        // not cleared here.
        searchEdit?.setListener({
            delegate?.clearButtonPressed(this@SearchFragment)
        })
        // The keyboard's search action runs the same path as the button; returning false leaves
        // the event unconsumed.
        searchEdit?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchButtonClicked(searchButton)
            }
            false
        }
        // When the field already has focus, a tap does not reopen a dismissed keyboard by itself,
        // so focus is cycled and the keyboard shown explicitly. Returning false lets the EditText
        // still handle the touch, e.g. cursor placement.
        searchEdit?.setOnTouchListener { v, _ ->
            val editText = v as EditText
            if (editText.hasFocus()) {
                editText.clearFocus()
                editText.requestFocus()
                showKeyboard(editText)
            }
            false
        }
        searchEdit?.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
        }
        searchEdit?.requestFocus()

        // The child fragment manager nests the results pages in this fragment's lifecycle.
        childFragmentManager.let {
            adapter = SearchPagerAdapter(it)
            pager?.adapter = adapter
            tabLayout?.setupWithViewPager(pager)
        }
        return view
    }

    private fun showKeyboard(editText: EditText) {
        // activity!! throws if the fragment is detached when the field is touched.
        val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun dismissKeyboard(editText: EditText) {
        val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        // Rewires pages that were already instantiated before this resume. Event listeners are
        // added here and removed in onPause, so the pair must stay balanced.
        for (index in 0 until fragmentArray.size()) {
            fragmentArray.valueAt(index)?.let { resultsFragment ->
                resultsFragment.delegate = this
                resultsFragment.setMagnifyingText(defaultMagnifyingText)
                resultsFragment.addEventListener(this)
            }
        }
        pager?.addOnPageChangeListener(pageChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the adapter and clearing the map drops references to child pages along with
        // this fragment.
        pager.adapter = null
        adapter = null
        fragmentArray.clear()
    }

    private inner class SearchPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        /**
         * super may return a page restored from saved state instead of calling getItem, so wiring
         * is done here, where both new and restored pages pass through.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val resultsFragment = super.instantiateItem(container, position) as SearchResultsFragment
            resultsFragment.setMagnifyingText(defaultMagnifyingText)
            resultsFragment.delegate = this@SearchFragment
            resultsFragment.addEventListener(this@SearchFragment)

            fragmentArray.put(position, resultsFragment)
            return resultsFragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removed before super so per-scope calls stop reaching a page that is being torn
            // down.
            fragmentArray.remove(position)
            super.destroyItem(container, position, `object`)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return scopes[position].title
        }

        /**
         * Builds a page from the parallel lists, e.g. position 0 with scopes [VIDEOS] gives source
         * "video_search" and title "VIDEOS".
         */
        override fun getItem(position: Int): Fragment {
            val source: String = searchSources[position]
            val title: String = scopes[position].title
            return SearchResultsFragment.Factory.resultsFragmentWithSource(source, title)
        }

        override fun getCount(): Int {
            return scopes.size
        }
    }

    fun showNoResultsView(scope: Scopes, query: String) {
        // indexOf returns -1 for a scope not in scopes, and get(-1) yields null, so the call is a
        // no-op.
        val fragment = fragmentArray[scopes.indexOf(scope)]
        fragment?.showNoResultsView(query)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reapplies the stored refreshing flag when the tab becomes visible, because the page may
        // have been recreated while the flag changed.
        if (isVisibleToUser && isResumed) {
            setScopeRefreshing(currentScope, isScopeRefreshing(currentScope))
        }
    }

    val currentText: String?
        get() {
            // An empty field reads as null rather than "".
            return if (TextUtils.isEmpty(searchEdit.text)) {
                null
            } else searchEdit.text?.toString()
        }

    fun clearResults() {
        // Only instantiated pages are cleared; a page created later starts without items from
        // getItem.
        for (index in 0 until fragmentArray.size()) {
            fragmentArray.valueAt(index)?.clearItems()
        }
    }

    fun didClearText() {}
    /**
     * Scopes never set report false.
     */
    private fun isScopeRefreshing(scope: Scopes): Boolean {
        return refreshingMap[scope] ?: false
    }

    override fun onPause() {
        super.onPause()
        for (index in 0 until fragmentArray.size()) {
            fragmentArray.valueAt(index)?.let {
                it.removeEventListener(this)
            }
        }
        pager?.removeOnPageChangeListener(pageChangeListener)
    }

    fun countForScope(scope: Scopes): Int {
        val fragment = fragmentArray[scopes.indexOf(scope)]
        // A page that is not instantiated counts as 0 results.
        return fragment?.currentResultCount() ?: 0
    }

    fun showLoadMoreForScope(scope: Scopes) {
        val fragment = fragmentArray[scopes.indexOf(scope)]
        fragment?.showLoadMore()
    }

    fun removeLoadMoreForScope(scope: Scopes) {
        val fragment = fragmentArray[scopes.indexOf(scope)]
        fragment?.removeLoadMore()
    }

    private fun searchButtonClicked(view: View) {
        // Text is forwarded unchanged, with no trimming or length check in this method.
        val query = searchEdit.text.toString()
        delegate?.searchFor(query, this)
    }

    private fun pageTitleAtPosition(position: Int): String {
        // Relies on getPageTitle returning a String; the result is lowercased for the delegate.
        val title = adapter?.getPageTitle(position) as String
        return title.toLowerCase()
    }

    fun setScopeRefreshing(scope: Scopes, refreshing: Boolean) {
        // Recorded first so the flag survives even when the page is absent and
        // setFragmentRefreshing does nothing.
        refreshingMap[scope] = refreshing
        setFragmentRefreshing(scope, refreshing)
    }

    private fun setFragmentRefreshing(scope: Scopes, refreshing: Boolean) {
        val fragment = fragmentArray[scopes.indexOf(scope)]
        fragment?.setRefreshing(refreshing)
    }

    fun setTextForScope(scope: Scopes, text: String) {
        val fragment = fragmentArray[scopes.indexOf(scope)]
        // The magnifying-glass layout is shown before its text is set.
        fragment?.showMagnifyingGlassLayout(true)
        fragment?.setMagnifyingText(text)
    }

    fun gotResultForScope(scope: Scopes, results: List<NewsViewItem<*, *>>) {
        val fragment = fragmentArray[scopes.indexOf(scope)]
        // Replaces the page's results, whereas addResultsToScope appends through appendItems for
        // paging.
        fragment?.showResults(results)
    }

    fun showProgressForScope(scope: Scopes) {
        val fragment = fragmentArray[scopes.indexOf(scope)]
        fragment?.showProgress()
    }

    fun addResultsToScope(scope: Scopes, results: List<NewsViewItem<*, *>>) {
        val fragment = fragmentArray[scopes.indexOf(scope)]
        fragment?.appendItems(results)
    }

    /**
     * Each relay below adds this fragment and the source page's scope before notifying listeners.
     */
    override fun closedRatingsCard(fragment: SearchResultsFragment, ratingsCardState: String) {
        for (listener in listeners) {
            listener.closedRatingsCard(this, fragment.scope, ratingsCardState)
        }
    }

    override fun cardClicked(fragment: SearchResultsFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        for (listener in listeners) {
            listener.cardClicked(this, fragment.scope, view, newsViewItem)
        }
    }

    override fun imageClicked(fragment: SearchResultsFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        for (listener in listeners) {
            listener.imageClicked(this, fragment.scope, view, newsViewItem)
        }
    }

    override fun shareClicked(fragment: SearchResultsFragment, newsViewItem: NewsViewItem<*, *>) {
        for (listener in listeners) {
            listener.shareClicked(this, fragment.scope, newsViewItem)
        }
    }

    /**
     * The scope is dropped here because EventListener.radarClicked has no scope parameter.
     */
    override fun radarClicked(fragment: SearchResultsFragment, latLng: WLatLng) {
        for (listener in listeners) {
            listener.radarClicked(this, latLng)
        }
    }

    override fun playButtonClicked(fragment: SearchResultsFragment, view: View, videoStoryItem: VideoStoryItem) {
        for (listener in listeners) {
            listener.playButtonClicked(this, fragment.scope, view, videoStoryItem)

        }
    }

    /**
     * Refresh and load-more requests go to the delegate tagged with the requesting page's scope.
     */
    override fun onRefresh(resultsFragment: SearchResultsFragment) {
        delegate?.onRefresh(resultsFragment.scope, this)
    }

    override fun onLoadMore(resultsFragment: SearchResultsFragment) {
        delegate?.onLoadMore(resultsFragment.scope, this)
    }

    override fun loadPage(page: Int, resultsFragment: SearchResultsFragment) {
        // Only pages above 0 are forwarded, so a request for page 0 is dropped here.
        if (page > 0) {
            delegate?.loadPage(page, resultsFragment.scope, this@SearchFragment)
        }
    }


    companion object {

        private const val SCOPES = "scopes"
        val STORY = "Story"
        val VIDEO = "Video"

        /**
         * The list order becomes the tab order; each string must upper-case to a Scopes name, or
         * the scopes getter throws.
         */
        fun fragmentWithScopes(scopes: ArrayList<String>): SearchFragment {
            val searchFragment = SearchFragment()
            val args = Bundle()
            args.putStringArrayList(SCOPES, scopes)
            searchFragment.arguments = args
            return searchFragment
        }
    }
}
