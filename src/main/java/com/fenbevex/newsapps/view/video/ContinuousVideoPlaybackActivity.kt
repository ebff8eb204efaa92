/*
 * Hosts the video player screen. Companion factories build launch intents whose extras select
 * either continuous playback from a source or playback of one wrapped NewsItem. `onCreate` sets up
 * the toolbar, applies fullscreen for landscape and passes the view, the optional single item, the
 * starting title and the source to the injected presenter. The presenter answers through
 * `renderState`, which creates ContinuousVideoPlaybackFragment2 once and hands it the ad info, the
 * video list and the starting position. The toolbar title then follows the current video, and
 * orientation changes switch between fullscreen and windowed chrome.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentTransaction

import butterknife.BindView
import butterknife.ButterKnife

import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.base.BaseActivity

import javax.inject.Inject

import org.parceler.Parcels

class ContinuousVideoPlaybackActivity : BaseActivity(), ContinuousVideoPlaybackContract.View {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.content_container)
    lateinit var contentContainer: FrameLayout

    /**
     * Set by `diComponent.inject` in `injectionForSubclass`. Every call goes through `?.`, so with
     * no injected presenter those calls do nothing.
     */
    @set:Inject
    var presenter: ContinuousPlaybackPresenter? = null
    private val VIDEO_FRAGMENT_TAG: String = "current_video_fragment"
    private val CURRENT_POSITION: String = "current_position"
    private var currentPosition: Int = 0
    /**
     * Becomes true once `renderState` has installed the fragment, so later renders never create a
     * second one.
     */
    private var loaded: Boolean = false
    private var currentState: ContinuousVideoPlaybackContract.ViewState? = null

    companion object {
        private val VIDEO_SOURCE: String = "video_source"
        private val STARTING_TITLE: String = "starting_title"
        private val PLAYBACK_STYLE: String = "playback_style"
        private val VIDEO_ITEM: String = "video_item"

        val SINGLE_VIDEO_PLAYBACK: String = "single_video_playback"
        val CONTINUOUS_PLAYBACK: String = "continuous_playback"
        val SINGLE_ITEM_PLAYBACK: String = "single_item"

        /**
         * Continuous playback: the source and starting title pass through unchanged, with
         * CONTINUOUS_PLAYBACK as the style.
         */
        fun playVideosFromSourceAtPosition(context: Context, source: String, startingTitle: String): Intent {
            return intentFromSource(context, source, startingTitle, CONTINUOUS_PLAYBACK)
        }

        /**
         * Single-item launch: the item travels wrapped by Parceler and its title becomes the
         * starting title. SINGLE_ITEM_PLAYBACK fills both the style and the source extras.
         */
        fun playVideoFromSourceAtPosition(context: Context, item: NewsItem): Intent {
            val intent = Intent(context, ContinuousVideoPlaybackActivity::class.java)
            intent.putExtra(VIDEO_ITEM, Parcels.wrap(item))
            intent.putExtra(PLAYBACK_STYLE, SINGLE_ITEM_PLAYBACK)
            intent.putExtra(STARTING_TITLE, item.title)
            intent.putExtra(VIDEO_SOURCE, SINGLE_ITEM_PLAYBACK)
            return intent
        }

        private fun intentFromSource(context: Context, source: String, startingTitle: String, playbackStyle: String): Intent {
            val intent = Intent(context, ContinuousVideoPlaybackActivity::class.java)
            intent.putExtra(VIDEO_SOURCE, source)
            intent.putExtra(STARTING_TITLE, startingTitle)
            intent.putExtra(PLAYBACK_STYLE, playbackStyle)
            return intent
        }
    }

    /**
     * Returns null when the VIDEO_ITEM extra is absent, as on intents from
     * `playVideosFromSourceAtPosition`.
     */
    private fun getSingleItem(): NewsItem? {
        val wrapped: Parcelable? = intent?.getParcelableExtra(VIDEO_ITEM)
        return if (wrapped != null) Parcels.unwrap(wrapped) else null
    }

    /**
     * The `!!` assertions here and in the next two getters hold for intents from the companion
     * factories, which set all three extras. A missing extra throws NullPointerException.
     */
    private fun getPlaybackStyle(): String {
        return if (intent != null) intent.getStringExtra(PLAYBACK_STYLE)!! else CONTINUOUS_PLAYBACK
    }

    private fun getVideoSource(): String {
        return if (intent != null) intent.getStringExtra(VIDEO_SOURCE)!! else ""
    }

    private fun getStartingTitle(): String {
        return if (intent != null) intent.getStringExtra(STARTING_TITLE)!! else ""
    }

    private fun getContinuousVideoPlaybackFragment(): ContinuousVideoPlaybackFragment2? {
        return supportFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG) as ContinuousVideoPlaybackFragment2?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.continuous_video_layout)
        title = ""

        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        var actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true)
        }

        //Adjust for configuration...
        val configuration: Configuration = resources.configuration
        // The toolbar must already be the support action bar here, because fullscreen mode hides
        // it through `supportActionBar`.
        updateForConfiguration(configuration)

        //Pass the view and playback parameters to the presenter

        presenter?.setView(this)
        // Only the single-item style, compared case-insensitively, passes the unwrapped item.
        // Continuous playback passes none.
        if (getPlaybackStyle().equals(other = SINGLE_ITEM_PLAYBACK, ignoreCase = true)) {
            presenter?.setSingleNewsItem(getSingleItem())
        }
        presenter?.setStartingTitle(getStartingTitle())
        presenter?.setVideoSource(getVideoSource())
    }

    override fun injectionForSubclass() {
        diComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Pausing is delegated to the presenter, and `onResume` does nothing beyond `super`.
        presenter?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores `currentPosition` under CURRENT_POSITION, and `onRestoreInstanceState` reads it
        // back with 0 as the default.
        outState.putInt(CURRENT_POSITION, currentPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        currentPosition = savedInstanceState.getInt(CURRENT_POSITION, 0)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Regaining focus in landscape repeats `hideSystemUI` so the fullscreen state is applied
        // again. Portrait leaves the system UI alone.
        if (hasFocus && isLandscape()) {
            hideSystemUI()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateForConfiguration(newConfig)
    }

    /**
     * The choice comes from `isLandscape`, which reads `resources.configuration`, not from
     * `newConfig`.
     */
    private fun updateForConfiguration(newConfig: Configuration) {
        if (isLandscape()) {
            goFullscreen()
        } else {
            exitFullscreen()
        }
    }

    private fun goFullscreen() {
        var actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.hide()
        }
        hideSystemUI()
    }

    private fun exitFullscreen() {
        var actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.show()
        }
        showSystemUI()
    }

    override fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * Fills gaps when the state is null: no videos, position 0, ad cadence 2, empty ad tag and
     * unit ID, ads shown and looping off. For example, a first state with three videos and
     * position 1 builds the fragment and sets `loaded`. Any call with `loaded` already true, or
     * with an empty list, shows the toast and finishes the activity.
     */
    override fun renderState(viewState: ContinuousVideoPlaybackContract.ViewState) {
        this.currentState = viewState
        val videos: List<NewsItem> = currentState?.videos ?: emptyList()
        val startingPosition: Int = currentState?.startingPosition ?: 0
        val cadence: Int = currentState?.adCadence ?: 2
        val adTag: String = currentState?.baseUrl() ?: ""
        val adUnitID: String = currentState?.fullAdUnitID() ?: ""
        val showAds: Boolean = currentState?.isShowingAds ?: true
        val adInfo = ContinuousVideoPlaybackFragment2.AdInfo(cadence, adTag, adUnitID, showAds)
        val looping: Boolean = currentState?.isLoopingEnabled ?: false

        if (!loaded && videos.size > 0) {
            val fragment = ContinuousVideoPlaybackFragment2.create()
            fragment.setLoopingEnabled(looping)
            // Only `switchedToVideo` acts, copying the video title into the toolbar; the other
            // callbacks are empty.
            fragment.addListener(
                    object : ContinuousVideoPlaybackFragment2.Listener {
                        override fun switchedToVideo(video: NewsItem) {
                            val videoTitle = video.title
                            toolbar.title = videoTitle
                        }

                        override fun finishedAllVideos() {}
                        override fun videoPlay() {}
                        override fun videoPause() {}
                        override fun videoResume() {}
                        override fun videoStopped() {}
                        override fun videoEnded() {}
                        override fun adPlay() {}
                        override fun adPause() {}
                        override fun adResume() {}
                        override fun adEnded() {}
                        override fun error() {}
                    })

            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(contentContainer.id, fragment, VIDEO_FRAGMENT_TAG)
            // `commitNow` adds the fragment synchronously, so the setters below run on a fragment
            // already attached under VIDEO_FRAGMENT_TAG. That is the tag
            // `getContinuousVideoPlaybackFragment` looks up.
            transaction.commitNow()
            fragment.setAdInfo(adInfo)
            fragment.setAllVideos(videos)
            fragment.setStartingPosition(startingPosition)
            loaded = true
        } else {
            Toast.makeText(this@ContinuousVideoPlaybackActivity, "There was a problem opening the requested videos...", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun error(e: Exception?) {

    }

}
