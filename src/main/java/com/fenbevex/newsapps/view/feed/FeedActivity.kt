/*
 * Shows a news feed screen configured by intent extras, hosting a NewsFeedPullToRefreshFragment
 * and acting as its delegate and event listener. User actions in the fragment (refresh, reaching
 * the bottom, tapping cards, images, share, radar, video or closings) are forwarded to the
 * FeedPresenter or open other activities. The presenter calls back through FeedContract.View to
 * push items, errors, progress and refreshing state, which are relayed to the fragment. The
 * fragment must be attached and the presenter fully configured before create() runs, and lifecycle
 * events are passed on to the presenter.
 */
package com.fenbevex.newsapps.view.feed

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityOptionsCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.ReadTitles
import com.fenbevex.newsapps.model.closings.ClosingItem
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.article.ArticleListActivity2
import com.fenbevex.newsapps.view.base.BaseActivity
import com.fenbevex.newsapps.view.closings.ClosingsActivity
import com.fenbevex.newsapps.view.closings.OrganizationSearchActivity
import com.fenbevex.newsapps.view.newsfragment.NewsFeedFragmentFactory
import com.fenbevex.newsapps.view.newsfragment.NewsFeedPullToRefreshFragment
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem
import com.wsi.mapsdk.utils.WLatLng
import javax.inject.Inject

class FeedActivity : BaseActivity(), NewsFeedPullToRefreshFragment.Delegate,
        NewsFeedPullToRefreshFragment.EventListener, FeedContract.View {

    /**
     * Either newly created or the instance restored under FRAGMENT_TAG; it stays null if the
     * restored fragment has another type, and then every forwarding call below does nothing.
     */
    private var feedFragment: NewsFeedPullToRefreshFragment? = null
    /**
     * Set by the presenter and passed to openItem for non-story items; false until then.
     */
    private var shouldShowAds = false
    @JvmField
    @Inject
    var feedPresenter: FeedPresenter? = null

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    /**
     * These getters read the launching intent on each access. TITLE, URL and AD_UNIT_ID must be
     * present or the !! throws, while LIMIT falls back to 25.
     */
    private val feedTitle: String
        get() = intent.getStringExtra(TITLE)!!

    private val url: String
        get() = intent.getStringExtra(URL)!!

    private val limit: Int
        get() = intent.getIntExtra(LIMIT, 25)

    private val adTag: String
        get() = intent.getStringExtra(AD_UNIT_ID)!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, while tablets may rotate.
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.news_feed_activity_layout)

        val fm = supportFragmentManager
        // After a configuration change the fragment manager restores the fragment, so it is looked
        // up by tag rather than added twice. The delegate and listener are set in both branches
        // because each new activity instance is a different object.
        val existingFragment = fm.findFragmentByTag(FRAGMENT_TAG)
        if (existingFragment == null) {
            feedFragment = NewsFeedFragmentFactory.createWithFeedSource(LOCATION)
            feedFragment?.setDelegate(this)
            feedFragment?.addEventListener(this)
            // commitNowAllowingStateLoss attaches the fragment synchronously, so it is in place
            // before the presenter is set up below, and it does not throw if state was already
            // saved.
            fm.beginTransaction().replace(R.id.content_container,
                    feedFragment!!,
                    FRAGMENT_TAG).commitNowAllowingStateLoss()
        } else {
            feedFragment = existingFragment as? NewsFeedPullToRefreshFragment
            feedFragment?.setDelegate(this)
            feedFragment?.addEventListener(this)
        }

        feedPresenter?.isTablet = Utils.isTablet(this)
        feedPresenter?.setAdUnitId(adTag)
        // setView comes before create(), so any callbacks from the presenter can reach this
        // activity.
        feedPresenter?.setView(this)
        feedPresenter?.setUrl(url)
        feedPresenter?.setLimit(limit)
        feedPresenter?.create()

        // toolbar is lateinit and would throw if it were read before this binding.
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        title = feedTitle
    }

    override fun injectionForSubclass() {
        diComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        feedPresenter?.resume()
    }

    override fun onPause() {
        super.onPause()
        feedPresenter?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        feedPresenter?.destroy()
    }

    override fun setShouldShowAds(shouldShowAds: Boolean) {
        this.shouldShowAds = shouldShowAds
    }

    override fun showError(e: Exception) {
        // An error also stops the pull-to-refresh spinner so the list doesn't appear to load
        // forever.
        feedFragment?.setRefreshing(false)
        feedFragment?.showError(e)
    }

    override fun showItems(items: List<NewsViewItem<*, *>>) {
        feedFragment?.showItems(items)
    }

    override fun addItems(feed: List<NewsViewItem<*, *>>) {
        feedFragment?.addItems(feed)
        // This turns endless scrolling back on after loadPage turned it off, so the next time the
        // user reaches the bottom one more page can be requested.
        feedFragment?.enableEndlessScrolling()
    }

    override fun setRefreshing(refreshing: Boolean) {
        feedFragment?.setRefreshing(refreshing)
    }

    override fun showToastWithText(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result comes from the article pager started in openArticlesInRepo, with the request
        // code set to 1001.
        if (requestCode == READ_ARTICLES_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val readTitles = data.getStringArrayListExtra("read_titles")
            // readTitles!! throws if the result has no "read_titles" extra. The titles are copied
            // into a set before they are stored.
            ReadTitles.Titles.add(HashSet<String>(readTitles!!))
        }
    }

    override fun onRefresh(fragment: NewsFeedPullToRefreshFragment) {
        feedPresenter?.refresh()
    }

    override fun onLoadMore(fragment: NewsFeedPullToRefreshFragment) {
        /* no-op */
    }

    override fun loadPage(currentPage: Int, fragment: NewsFeedPullToRefreshFragment) {
        feedPresenter?.reachedBottom()
        // Turning off endless scrolling right after asking for more stops repeated bottom hits
        // from sending duplicate requests until addItems turns it back on.
        feedFragment?.disableEndlessScrolling()
    }

    override fun showLoadingToast() {
        /* no-op */
    }

    override fun showNoFurtherResultsToast() {
        /* no-op */
    }

    override fun showProgress() {
        feedFragment?.showProgress()
    }

    override fun cardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {

        val feedItem = newsViewItem.item
        val title = feedItem.title

        // A missing type counts as non-story and a missing id becomes -1.0. For example, an
        // itemType of "Story" opens the article pager, while "video" or null goes to openItem.
        val articleType = if (feedItem.itemType != null) feedItem.itemType!! else ""
        val articleId = if (feedItem.id != null) feedItem.id!!.toDouble() else -1.0
        if (articleType.equals("story", ignoreCase = true)) {
            openArticlesInRepo(FeedActivity.LOCATION, title, articleId, view)
        } else {
            openItem(FeedActivity.LOCATION, feedItem, shouldShowAds)
        }
    }

    /**
     * Uses the same routing as cardClicked, so a tap on the image and a tap on the card behave
     * alike.
     */
    override fun imageClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        val feedItem = newsViewItem.item
        val title = feedItem.title

        val articleType = if (feedItem.itemType != null) feedItem.itemType!! else ""
        val articleId = if (feedItem.id != null) feedItem.id!!.toDouble() else -1.0

        if (articleType.equals("story", ignoreCase = true)) {
            openArticlesInRepo(FeedActivity.LOCATION, title, articleId, view)
        } else {
            openItem(FeedActivity.LOCATION, feedItem, shouldShowAds)
        }
    }

    /**
     * Opens the article pager at the tapped title, scaling up from the tapped view's position and
     * size, and asks for a result so the titles read there come back through onActivityResult.
     */
    fun openArticlesInRepo(repoName: String, startingTitle: String?, id: Double, selectedView: View) {
        startActivityForResult(ArticleListActivity2.articleActivityForArticleSource(this, repoName, startingTitle, id),
                READ_ARTICLES_REQUEST_CODE,
                ActivityOptionsCompat.makeScaleUpAnimation(selectedView, selectedView.x.toInt(), selectedView.y.toInt(),
                        selectedView.width, selectedView.height).toBundle())
    }

    override fun shareClicked(fragment: NewsFeedPullToRefreshFragment, newsViewItem: NewsViewItem<*, *>) {
        startActivity(Intent.createChooser(shareIntentForItem(newsViewItem.item), "Share story with.."))
    }

    override fun radarClicked(fragment: NewsFeedPullToRefreshFragment, latLng: WLatLng) {
        openRadarAtLatLng(latLng)
    }

    override fun playButtonClicked(fragment: NewsFeedPullToRefreshFragment, view: View, videoStoryItem: VideoStoryItem) {
        openVideoSourceAtItem(FeedActivity.LOCATION, videoStoryItem.item)
    }

    override fun closingsItemClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>, closingsItem: ClosingItem) {
        // With closings enabled the closings list opens; otherwise organization search opens
        // without the add option.
        if (isClosingsEnabled) {
            openClosingsActivity()
        } else {
            startActivity(OrganizationSearchActivity.activeClosingsSearchWithoutAdd(this))
        }
    }

    /**
     * This is false when the configuration has no closings section, as well as when that section
     * is disabled.
     */
    private val isClosingsEnabled: Boolean
        get() {
            val closingsContainer = configuration.closings
            return null != closingsContainer && closingsContainer.isEnabled
        }

    override fun liveCardClicked(fragment: NewsFeedPullToRefreshFragment, view: View, newsViewItem: NewsViewItem<*, *>) {
        openVideoSourceAtItem(FeedActivity.LOCATION, newsViewItem.item)
    }

    private fun openClosingsActivity() {
        startActivity(Intent(this, ClosingsActivity::class.java))
    }

    override fun closedRatingsCard(fragment: NewsFeedPullToRefreshFragment, ratingsCardState: String) {
        /* no-op */
    }

    companion object {
        /**
         * This code is matched in onActivityResult to pick out results from the article pager.
         */
        private val READ_ARTICLES_REQUEST_CODE = 1001
        /**
         * The source name passed to the fragment factory and to every article or video opener
         * here.
         */
        val LOCATION = "feed"
        /**
         * These keys are the intent extras read by the getters near the top of the class.
         */
        val TITLE = "title"
        val LIMIT = "limit"
        val URL = "url"
        val AD_UNIT_ID = "ad_unit_tag"
        /**
         * The tag under which the fragment is added and later found again after recreation.
         */
        val FRAGMENT_TAG = "fragment_tag"
    }
}
