/*
 * Plays a list of news videos one after another in a single container, hosting one child
 * VideoPlaybackFragment at a time under a fixed tag. The caller supplies the videos, a starting
 * index and AdInfo in any order. Each setter, and view creation, checks readiness again and starts
 * playback at the current index once all three are present. Each child's playback callbacks are
 * logged to analytics where relevant and passed on to every registered Listener. When a video ends
 * the next index is loaded, wrapping to the start only when looping is on, and a running load
 * counter decides which videos get an ad.
 */
package com.fenbevex.newsapps.view.video

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.gms.analytics.HitBuilders
import com.fenbevex.newsapps.NewsApplication
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.dagger.DiComponent
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.AdTagUrlFactory

import java.util.LinkedList

import javax.inject.Inject

class ContinuousVideoPlaybackFragment2 : Fragment() {

    private val VIDEO_FRAGMENT_TAG = "video_fragment"

    /**
     * Outside listeners; compositeListener sends every event to them in insertion order, and
     * onDestroy empties the list.
     */
    private val listeners = LinkedList<ContinuousVideoPlaybackFragment2.Listener>()

    @BindView(R.id.continuous_video_root)
    lateinit var continuousRootView: FrameLayout

    @Inject
    lateinit var analyticsService: AnalyticsService

    private var adInfo: AdInfo? = null

    private var loopingEnabled = false
    fun setLoopingEnabled(loopingEnabled: Boolean) { this.loopingEnabled = loopingEnabled }
    /**
     * Only grows: setAllVideos appends, so repeated calls add up.
     */
    val allVideos = ArrayList<NewsItem>()

    /**
     * Index into allVideos of the video shown; -1 means no start position yet, which keeps valid
     * false.
     */
    internal var currentPosition = -1

    /**
     * Number of videos loaded so far; showAds reads it before moveToFragmentAtPosition increments
     * it.
     */
    private var videoPlayCount: Int = 0
    private val DEFAULT_AD_CADENCE = 2

    /**
     * Applied to each newly created child fragment.
     */
    private var mute: Boolean = false
        /**
         * Pushes the value to the live child only when both this fragment and the child are
         * attached, but always stores it so later videos start with the same setting.
         */
        fun setMute(value: Boolean) {
            if (isAdded) {
                val currentPlaybackFragment = currentPlaybackFragment
                if (currentPlaybackFragment != null && currentPlaybackFragment.isAdded) {
                    currentPlaybackFragment?.mute(value)
                }
            }
            mute = value
        }

    companion object {
        fun create(): ContinuousVideoPlaybackFragment2 {
            return ContinuousVideoPlaybackFragment2()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        diComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_continuous_video_playback, container, false)
        // Binds continuousRootView, whose id is the container that the child fragments are placed
        // into.
        ButterKnife.bind(this, view)
        return view
    }

    fun resume() {
        currentPlaybackFragment?.resume()

    }

    fun requestVideoPlayerFocus() {
        currentPlaybackFragment?.focusPlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers the case where the videos, position and AdInfo were all set before the view
        // existed.
        showIfValid()
    }

    fun pause() {
        currentPlaybackFragment?.pause()
    }

    fun isPlaying(): Boolean {
        return currentPlaybackFragment?.playing() ?: false
    }

    fun isPaused(): Boolean {
        // With no child both isPlaying and muted report false while this reports true, so
        // isPlaying and isPaused are never both true.
        return currentPlaybackFragment?.playing()?.not() ?: true
    }

    fun muted(): Boolean {
        return currentPlaybackFragment?.muted() ?: false
    }

    override fun onDestroy() {
        super.onDestroy()
        listeners.clear()
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun setAllVideos(videoList: List<NewsItem>) {
        // The starting position must stay below the list size, or the lookup in
        // moveToFragmentAtPosition throws IndexOutOfBoundsException.
        allVideos.addAll(videoList)
        showIfValid()
    }

    fun setStartingPosition(position: Int) {
        currentPosition = position
        showIfValid()
    }

    fun setAdInfo(adInfo: ContinuousVideoPlaybackFragment2.AdInfo) {
        this.adInfo = adInfo
        showIfValid()
    }

    /**
     * Called from every setter and from onViewCreated, so the video loads as soon as the last
     * missing input arrives, whatever the order; once valid, each further setter call reloads the
     * current index.
     */
    private fun showIfValid() {
        Log.d(this.javaClass.simpleName, "showIfValid $valid")
        if (valid) {
            moveToFragmentAtPosition(currentPosition)
        }
    }

    fun isPlayingAd(): Boolean {
        return currentPlaybackFragment?.isPlayingAd() ?: false
    }

    /**
     * Looked up by tag instead of kept in a field; null until the first transaction has run.
     */
    private val currentPlaybackFragment: VideoPlaybackFragment?
        get() = childFragmentManager.findFragmentByTag(VIDEO_FRAGMENT_TAG) as VideoPlaybackFragment?

    internal fun moveToFragmentAtPosition(position: Int) {

        // Detaches the callbacks from the outgoing child so it no longer logs analytics or
        // advances the list once it is replaced.
        currentPlaybackFragment?.clearListeners()

        currentPosition = position

        val item = allVideos[position]

        // Decided before videoPlayCount is incremented at the end of this method.
        val showAds = showAds()

        val adTagUrlForItem = getAdTagUrlForItem(item)

        val fragment = VideoPlaybackFragment.fragmentForItemAndTag(item, showAds, adTagUrlForItem)

        fragment.mute(mute)

        // Per-video bridge: logs analytics under the item's title, forwards each event to
        // compositeListener and advances the list on completion.
        fragment.addListener(object : VideoPlaybackFragment.Listener {

            val VIDEO_PLAY_ACTION = "Video Play"
            val VIDEO_UNWATCHED = "Unwatched"
            val VIDEO_25 = "Video 25%"
            val VIDEO_50 = "Video 50%"
            val VIDEO_75 = "Video 75%"

            val VIDEO_COMPLETE = "Video Complete"
            val VIDEO_AD_COMPLETE = "Video Ad Complete"

            val VIDEO_AD_START = "Video Ad Start"

            val VIDEO_ANALYTICS_CATEGORY = "Video"

            override fun adPlay() {

                val newsItem = fragment.newsItem

                // Events are logged only when the item has a title, because the title is the event
                // label.
                if (analyticsService != null && newsItem?.title != null) {
                    analyticsService!!.logEvent(HitBuilders.EventBuilder(
                            VIDEO_ANALYTICS_CATEGORY,
                            VIDEO_AD_START).setLabel(newsItem!!.title))
                }
                compositeListener.adPlay()
            }

            override fun adEnded() {

                val newsItem = fragment.newsItem

                if (analyticsService != null && newsItem?.title != null) {
                    analyticsService!!.logEvent(HitBuilders.EventBuilder(
                            VIDEO_ANALYTICS_CATEGORY,
                            VIDEO_AD_COMPLETE).setLabel(newsItem!!.title))
                }
                compositeListener.adEnded()
            }

            override fun adPause() {
                compositeListener.adPause()
            }

            override fun adResume() {
                compositeListener.adResume()
            }

            override fun videoPlay() {

                val newsItem = fragment.newsItem

                if (analyticsService != null && newsItem?.title != null) {
                    analyticsService!!.logEvent(HitBuilders.EventBuilder(
                            VIDEO_ANALYTICS_CATEGORY,
                            VIDEO_PLAY_ACTION).setLabel(newsItem!!.title))
                }

                compositeListener.videoPlay()
            }

            override fun videoResume() {
                compositeListener.videoResume()
            }

            override fun videoStopped() {
                compositeListener.videoStopped()
            }

            override fun videoPause() {

                val newsItem = fragment.newsItem

                // Position and duration are read from the child at the moment of pausing.
                pausedAt(newsItem?.title, fragment.position, fragment.duration)

                compositeListener.videoPause()
            }

            // Logs how far into the video playback got, as a percentage bucket
            private fun pausedAt(title: String?, stopPosition: Long, length: Long) {

                // Example: stopPosition 30000 and length 120000 give 0.25, so percent is 25 and
                // the 25% bucket applies; a length of 0 or less gives 0, which counts as
                // unwatched.
                val percent = (100 * if (length > 0) stopPosition / length.toFloat() else 0f).toInt()

                // Buckets: below 1 is unwatched, 1-25 the 25% label, 26-50 the 50% label, 51-75
                // the 75% label, and anything above 75 is logged as complete.
                val action: String?

                if (percent < 1) {
                    action = VIDEO_UNWATCHED
                } else if (1 <= percent && percent < 26) {
                    action = VIDEO_25
                } else if (26 <= percent && percent < 51) {
                    action = VIDEO_50
                } else if (percent <= 75) {
                    action = VIDEO_75
                } else if (percent >= 95) {
                    action = VIDEO_COMPLETE
                } else {
                    action = VIDEO_COMPLETE
                }

                // Nothing is sent for unwatched pauses, untitled items or pauses while an ad is
                // playing.
                if (action != VIDEO_UNWATCHED &&
                        (title != null) &&
                        !isPlayingAd()) {

                    val builder = HitBuilders.EventBuilder()
                            .setCategory(VIDEO_ANALYTICS_CATEGORY)
                            .setAction(action)
                            .setLabel(title)

                    analyticsService.logEvent(builder)
                }
            }

            override fun videoEnded() {

                val newsItem = fragment.newsItem

                if (analyticsService != null && newsItem?.title != null) {
                    analyticsService!!.logEvent(HitBuilders.EventBuilder(
                            VIDEO_ANALYTICS_CATEGORY,
                            VIDEO_COMPLETE).setLabel(newsItem!!.title))
                }

                compositeListener.videoEnded()

                // Example with three videos at index 2: nextPosition gives 0 when looping is on,
                // otherwise -1, and listeners get finishedAllVideos instead of a new video.
                val nextPosition = nextPosition()
                if (nextPosition >= 0) {
                    moveToFragmentAtPosition(nextPosition)
                    currentPosition = nextPosition
                } else {
                    compositeListener.finishedAllVideos()
                }
            }

            override fun error() {
                compositeListener.error()
            }
        })

        // replace removes the previous child in the container, and reusing one tag keeps
        // currentPlaybackFragment on the newest child; commit runs asynchronously.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(continuousRootView.id, fragment, VIDEO_FRAGMENT_TAG)
        transaction.commit()

        // Listeners hear of the switch at once, possibly before the committed transaction has run.
        compositeListener.switchedToVideo(item)
        videoPlayCount++
    }

    private fun getAdTagUrlForItem(item: NewsItem): String {
        // Without AdInfo the URL is built with a cadence of 2 and an empty ad unit and base URL.
        val adCadence = adInfo?.adCandence ?: DEFAULT_AD_CADENCE
        val adUnit = adInfo?.adUnit ?: ""
        val baseUrl = adInfo?.baseUrl ?: ""
        return AdTagUrlFactory.getADTagForItem(context, item, adCadence, adUnit, baseUrl)
    }

    private val valid: Boolean
        get() = isAdded && adInfo != null && currentPosition >= 0 && allVideos.size > 0

    private fun showAds(): Boolean {
        val showingAds = adInfo?.showingAds ?: true
        val adCadence = adInfo?.adCandence ?: DEFAULT_AD_CADENCE

        // With a cadence of 2, counts 0, 2 and 4 match, so the 1st, 3rd and 5th videos loaded get
        // ads; a cadence of 0 makes this modulo throw ArithmeticException.
        val adsShouldPlay = videoPlayCount % adCadence === 0

        // showingAds in AdInfo can turn off what the cadence allows; without AdInfo, ads default
        // to on.
        return adsShouldPlay && showingAds
    }

    /**
     * A new object on each access; it iterates the live list, so a listener added during playback
     * gets later events.
     */
    internal val compositeListener: Listener
        get() = object : ContinuousVideoPlaybackFragment2.Listener {

            override fun adPlay() {
                for (listener in listeners) {
                    listener.adPlay()
                }
            }

            override fun adEnded() {
                for (listener in listeners) {
                    listener.adEnded()
                }
            }

            override fun adPause() {
                for (listener in listeners) {
                    listener.adPause()
                }
            }

            override fun adResume() {
                for (listener in listeners) {
                    listener.adResume()
                }
            }

            override fun videoPlay() {
                for (listener in listeners) {
                    listener.videoPlay()
                }
            }

            override fun videoResume() {
                for (listener in listeners) {
                    listener.videoResume()
                }
            }

            override fun videoPause() {
                for (listener in listeners) {
                    listener.videoPause()
                }
            }

            override fun videoEnded() {
                for (listener in listeners) {
                    listener.videoEnded()
                }
            }

            override fun videoStopped() {
                for (listener in listeners) {
                    listener.videoStopped()
                }
            }

            override fun error() {
                for (listener in listeners) {
                    listener.error()
                }
            }

            override fun finishedAllVideos() {
                for (listener in listeners) {
                    listener.finishedAllVideos()
                }
            }

            override fun switchedToVideo(video: NewsItem) {
                for (listener in listeners) {
                    listener.switchedToVideo(video)
                }
            }
        }

    /**
     * Goes past the last index to 0 only when looping is enabled; otherwise -1 marks the end of
     * the list.
     */
    internal fun nextPosition(): Int {
        var position = currentPosition + 1
        if (position >= allVideos.size) {
            position = 0
            if (!loopingEnabled) {
                position = -1
            }
        }
        return position
    }

    private val diComponent:DiComponent
        get() = (context?.applicationContext as NewsApplication).diComponent

    /**
     * Cadence is how many loaded videos apart ads fall, and showingAds set to false turns ads off
     * entirely.
     */
    class AdInfo(val adCandence: Int, val baseUrl: String, val adUnit: String, val showingAds: Boolean)

    /**
     * finishedAllVideos and switchedToVideo are raised by this class itself; the other events are
     * passed on from the child's callbacks.
     */
    interface Listener {
        fun adPlay()
        fun adEnded()
        fun adPause()
        fun adResume()
        fun videoPlay()
        fun videoResume()
        fun videoPause()
        fun videoEnded()
        fun videoStopped()
        fun error()
        fun finishedAllVideos()
        fun switchedToVideo(video: NewsItem)
    }
}
