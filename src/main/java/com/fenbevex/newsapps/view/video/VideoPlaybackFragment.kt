/*
 * Plays a news item's video in one ExoPlayer and its ads in a second ExoPlayer, serving as both
 * the content player and the ad player that an AdsController drives. onCreate reads the item, ad
 * tag and ad request from the arguments, settles whether pre-roll ads apply using the app
 * configuration, and builds the media. onResume creates both players, prepares the content source
 * and hands control to the ads controller, which swaps the PlayerView between the two players
 * through pauseContent/resumeContent and loadAd/playAd. onPause records the content and ad
 * positions, stops playback and releases both players, so every resume rebuilds them from those
 * positions. Player state changes become Listener calls for registered listeners and
 * VideoAdPlayerCallback calls for the IMA SDK.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.CaptioningManager
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.fenbevex.newsapps.NewsAppConfiguration
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

import java.util.LinkedList
import java.util.Timer
import java.util.TimerTask

import org.parceler.Parcels

/**
 * Build instances with fragmentForItemAndTag so the arguments hold the item. The class implements
 * both the content-player and ad-player roles, so the same instance is passed twice to
 * AdsController.load and resume.
 */
class VideoPlaybackFragment : Fragment(), AdsController.ContentPlayer, AdsController.VideoAdPlayer {

    /**
     * Bundle keys shared by the factory arguments and the saved instance state. ITEM, AD_TAG and
     * SHOW_ADS are arguments; CONTENT_POSITION, AD_POSITION and PAUSED are written in
     * onSaveInstanceState.
     */
    object Args {
        const val ITEM = "item"
        const val AD_TAG = "ad_tag"
        const val CONTENT_POSITION = "content_position"
        const val AD_POSITION = "ad_position"
        const val PAUSED = "paused"
        const val SHOW_ADS = "show_ads"
    }

    companion object {

        /**
         * NewsItem is wrapped with Parceler so it can be stored as a Parcelable. showAds is only a
         * request, because onCreate may override it from the configuration.
         */
        fun fragmentForItemAndTag(
            item: NewsItem,
            showAds: Boolean,
            adTag: String
        ): VideoPlaybackFragment {

            val args = Bundle()
            args.putParcelable(Args.ITEM, Parcels.wrap(item))
            args.putString(Args.AD_TAG, adTag)
            args.putBoolean(Args.SHOW_ADS, showAds)

            val fragment = VideoPlaybackFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A listener interface for notifying when a video state changes.
     */
    interface Listener {

        /**
         * The four video* callbacks come from the content player's state changes and the four ad*
         * callbacks from the ad player's. videoStopped comes from onStop, and error comes only
         * from content playback errors.
         */
        fun videoPlay()
        fun videoResume()
        fun videoPause()
        fun videoEnded()
        fun adEnded()
        fun adPause()
        fun adResume()
        fun videoStopped()
        fun error()
        fun adPlay()
    }

    /**
     * compositeListener calls these in insertion order. Duplicates are kept, so a listener added
     * twice is notified twice.
     */
    private val listeners = LinkedList<Listener>()
    private lateinit var adTag: String
    /**
     * These views are bound by ButterKnife in onCreateView and are not set before that.
     */
    @BindView(R.id.video_layout_root)
    lateinit var rootView: FrameLayout
    @BindView(R.id.player_view)
    lateinit var playerView: PlayerView
    @BindView(R.id.exoplayer_video_progress)
    lateinit var progress: ProgressBar
    /**
     * Holds the content player's selector only, and enableClosedCaptions changes its parameters.
     * It is replaced each time createPlayer runs.
     */
    private var trackSelector: DefaultTrackSelector? = null
    lateinit var newsItem: NewsItem
        private set
    /**
     * Applied to both players when they are created, and updated by mute().
     */
    private var mute = false
    private var adsController: AdsController? = null
    /**
     * Non-null only while ad progress is being reported; startTracking uses it as its running
     * flag.
     */
    private var timer: Timer? = null
    /**
     * Assigned in onCreate only when the item has a stream URL, which is why onResume,
     * onSaveInstanceState and onPause check isInitialized first.
     */
    private lateinit var media: Media
    /**
     * Set by pause() and cleared by resume(). It survives recreation through the saved state and
     * is handed to the ads controller on load.
     */
    private var paused = false

    /**
     * The exo player for the ad playback.
     */
    private var adPlayer: ExoPlayer? = null
    /**
     * Position of the ad player, captured in onPause and restored from saved state. C.TIME_UNSET
     * means no ad position is known.
     */
    private var adPosition = C.TIME_UNSET
    /**
     * Kept across player rebuilds so createAdPlayer can re-prepare the same ad. loadAd rebuilds it
     * only when the ad URL changes.
     */
    private var adMediaSource: MediaSource? = null
    private val adPlayerListener = AdPlayerListener()

    /**
     * The exo player for the main media playback.
     */
    private var player: ExoPlayer? = null
    /**
     * One listener instance is reused for every content player this fragment creates, so its
     * notifiedPlayed flag lasts for the fragment's lifetime.
     */
    private val playerListener = VideoPlayerListener()

    private val contentProgressProvider = VideoProgressProvider()
    /**
     * IMA callbacks registered through addCallback. Every ad event and every progress tick goes to
     * each of them.
     */
    private val adCallbacks = LinkedList<VideoAdPlayer.VideoAdPlayerCallback>()
    /**
     * The ad last passed to loadAd. While it is null, mute() sends no volume callback.
     */
    private var adMediaInfo: AdMediaInfo? = null
    private var showAds = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load the arguments
        val args = arguments
        if (args != null) {
            adTag = args.getString(Args.AD_TAG, "")
            val parcel = args.getParcelable<Parcelable>(Args.ITEM)
            newsItem = Parcels.unwrap<NewsItem>(parcel)
            showAds = args.getBoolean(Args.SHOW_ADS)
        }

        // A fresh start uses 0. On recreation this becomes the CONTENT_POSITION that
        // onSaveInstanceState wrote.
        var contentPosition = 0L
        if (savedInstanceState != null) {
            adPosition = savedInstanceState.getLong(Args.AD_POSITION, C.TIME_UNSET)
            contentPosition = savedInstanceState.getLong(Args.CONTENT_POSITION, C.TIME_UNSET)
            paused = savedInstanceState.getBoolean(Args.PAUSED, false)
        }

        if (newsItem != null && newsItem.streamUrl != null) {
            val streamUrl = newsItem.streamUrl ?: ""
            val adTagUrl = Uri.parse(adTag)
            // The configuration is consulted only when ads were requested. If both flags are true,
            // ads stay on; if both are false, they go off. Mixed flags decide by itemType:
            // "live-video" uses the live flag, "video" uses the VOD flag, and any other type keeps
            // the request. Example: live true, VOD false and itemType "video" give showAds false.
            if (showAds) {

                val configuration = NewsAppConfiguration.getConfiguration()
                val preRollShouldPlayLiveStream = configuration.video?.preRoll?.isPreRollLive
                val preRollShouldPlayVodStream = configuration.video?.preRoll?.isPreRollVod


                if (preRollShouldPlayLiveStream != null && preRollShouldPlayVodStream != null) {
                    showAds = when {
                        preRollShouldPlayLiveStream && preRollShouldPlayVodStream -> true
                        !preRollShouldPlayLiveStream && !preRollShouldPlayVodStream -> false
                        else -> {
                            when {
                                newsItem.itemType.equals("live-video", ignoreCase = true) -> {
                                    showAds = preRollShouldPlayLiveStream
                                    Log.i("Show ads for live-video", showAds.toString())
                                    showAds
                                }
                                newsItem.itemType.equals("video", ignoreCase = true) -> {
                                    showAds = preRollShouldPlayVodStream
                                    Log.i("Show ads for video", showAds.toString())
                                    showAds
                                }
                                else -> showAds
                            }
                        }
                    }
                } else {
                    // If either pre-roll flag is missing from the configuration, ads stay on.
                    showAds = true
                }
            }

            // consider type of media here to change method on how it gets load into exoplayer
            media = SimpleMedia(streamUrl, contentPosition, showAds, adTagUrl)
        } else {
            // Without a stream URL, media stays uninitialized, so onResume returns early and
            // nothing is played.
            Toast.makeText(context, "There was an error trying to play the video", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating and binding here must happen before onResume, which sets players on
        // playerView.
        val view = inflater.inflate(R.layout.fragment_video_playback, container, false)

        // bind UI
        ButterKnife.bind(this, view)

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(Args.PAUSED, paused)
        outState.putLong(Args.AD_POSITION, adPosition)
        // Reads the position from the live player first. After onPause has released it, this falls
        // back to the position that onPause stored in media, and then to 0.
        outState.putLong(Args.CONTENT_POSITION, player?.currentPosition ?: if (::media.isInitialized) media.currentPosition else 0L)
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Order matters: both players must exist before prepareMedia prepares this.player, and
        // before playAdsOrStartContent seeks it.
        if (!::media.isInitialized) return

        // prepare the players
        createAdPlayer()
        createPlayer()

        // media
        prepareMedia()

        // load ads
        playAdsOrStartContent()
    }

    /**
     * Create the player to play the ad media.
     */
    private fun createAdPlayer() {

        // The ad player gets its own track selector, which is not stored, so caption handling only
        // ever touches the content player.
        val factory = DefaultRenderersFactory(requireContext())

        // Create a default track selector.
        val trackSelector = DefaultTrackSelector(requireContext())

        // initialize our Exo player
        val player = ExoPlayer.Builder(requireContext())
            .setRenderersFactory(factory)
            .setTrackSelector(trackSelector)
            .build()

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()

        // Passing true lets ExoPlayer manage audio focus for this player.
        player.setAudioAttributes(audioAttributes, true)
        player.addListener(adPlayerListener)
        player.volume = volumeForMute(mute).toFloat()

        // prepare the ad media source
        if (adMediaSource != null) {
            player.prepare(adMediaSource!!)
            player.seekTo(adPosition)
        }

        // store the player
        this.adPlayer = player
    }

    /**
     * Play the ads if they exist, otherwise the start the content.
     */
    private fun playAdsOrStartContent() {

        // seek to the position
        val media = this.media
        // This is the position onPause stored, or the saved or initial one. With 0, playback
        // starts from the beginning without seeking.
        val seekPosition = media.currentPosition
        if (seekPosition > 0) {
            player?.seekTo(seekPosition)
        }

        // if we have not created the controller, then create it
        if (adsController == null) {
            // The controller is created once and reused across resumes; it is released only in
            // onDestroy.
            adsController = IMAAdsController()
        }

        // initialize them
        val initialized = media.playAds()
        // The fragment is passed as both the content player and the ad player.
        adsController?.load(initialized, paused, adTag, this, this)
    }

    override fun onPause() {

        // save the position of the content player
        val contentPosition = if (player == null) 0L else player!!.contentPosition
        // Positions must be read before destroyPlayers sets both player fields to null.
        if (::media.isInitialized) media.currentPosition = contentPosition

        // save the position of the ads player and stop it
        adPosition = if (adPlayer == null) C.TIME_UNSET else adPlayer!!.currentPosition
        // After this the controller is paused and content play is turned off, and only then are
        // the players released.
        adsController?.pause()
        playWhenReady(false)

        // destroy the players
        destroyPlayers()

        super.onPause()
    }

    /**
     * @return True if the end user has closed captions enable on their device, otherwise false.
     */
    private val closedCaptionsEnabled: Boolean
        get() {
            // With no attached context, captions are treated as disabled.
            val context = context ?: return false
            val systemService = context.getSystemService(Context.CAPTIONING_SERVICE)
            val captioningManager = if (systemService is CaptioningManager) systemService else null
            return captioningManager?.isEnabled ?: false
        }

    /**
     * Enable closed captions based on if the captions should be display or not.
     */
    private fun enableClosedCaptions(enableClosedCaptions: Boolean, player: ExoPlayer?) {

        // display closed captions
        val textRender = getRenderIndex(C.TRACK_TYPE_TEXT, player)
        // Works only when a text renderer exists and the current mapped track info has text
        // groups. It enables or disables that renderer and pins selection to one track. This runs
        // on every STATE_READY of the content player.
        if (textRender >= 0) {

            // get the text track info
            val trackInfo = trackSelector?.currentMappedTrackInfo
            val trackGroups = trackInfo?.getTrackGroups(textRender)

            // check to make sure there are some text track groups
            if (trackGroups != null && trackGroups.length > 0) {

                // Selects group index 0, track index 0 of the text renderer's groups.
                val trackSelectionOverride = DefaultTrackSelector.SelectionOverride(0, 0)

                // update the track selection parameters
                val builderParameters = trackSelector?.buildUponParameters() ?: DefaultTrackSelector.Parameters.Builder(requireContext())
                val trackSelectionParameters = builderParameters
                    .setRendererDisabled(textRender, !enableClosedCaptions)
                    .clearSelectionOverrides(textRender)          // clear all other overrides first
                    .setSelectionOverride(textRender, trackGroups, trackSelectionOverride)
                    .build()
                // The renderer-disabled flag is what actually hides or shows captions. The
                // override only chooses which text track is used when captions are shown.
                trackSelector?.setParameters(trackSelectionParameters)
            }
        }
    }

    /**
     * Return the render index of a specific type.
     */
    private fun getRenderIndex(type: Int, player: ExoPlayer?): Int {
        // The renderer count comes from the fragment's content player field. With no player,
        // nothing matches and C.INDEX_UNSET is returned.
        val maxRenderIndex = if (this.player == null) 0 else this.player!!.rendererCount
        for (i in 0..maxRenderIndex) {
            if (this.player != null && this.player!!.getRendererType(i) == type) {
                return i
            }
        }
        return C.INDEX_UNSET
    }

    /**
     * Destroy the main content player and the ad player and release their resources.
     */
    private fun destroyPlayers() {
        // Listeners are removed before release so no events arrive from a released player. Nulling
        // the fields makes every later ?. call on them do nothing until onResume rebuilds them.
        player?.removeListener(playerListener)
        player?.release()
        player = null

        adPlayer?.removeListener(adPlayerListener)
        adPlayer?.release()
        adPlayer = null
    }

    override fun onStop() {
        super.onStop()
        // Listeners get videoStopped on every onStop, whether or not anything played.
        compositeListener.videoStopped()
    }

    override fun onDestroy() {
        // After onPause the player field is already null, so this mainly releases the ads
        // controller.
        super.onDestroy()
        player?.removeListener(playerListener)
        player?.release()
        adsController?.release()
    }

    /**
     * Request focus on the player
     */
    fun focusPlayer() {
        // Works only after onCreateView has bound playerView.
        playerView.requestFocus()
    }

    /**
     * Used to signal that the video is being paused. We keep track of this to know if we should or
     * should not start resume the ads player or main content player if we have to reload it.
     */
    fun pause() {
        // Only records the flag and pauses the controller. The content player's playWhenReady is
        // not changed here.
        paused = true
        adsController?.pause()
    }

    /**
     * Tell the player if we should or should not play.
     */
    private fun playWhenReady(play: Boolean) {

        // Acts on the content player only, and reapplies the current mute state before changing
        // play.
        if (player != null) {

            // update the muted state
            mute(muted())

            // set if we should play
            player!!.playWhenReady = play
        }
    }

    /**
     * Update the mute state.
     */
    fun mute(mute: Boolean) {

        // The volume is 0 or 1. It is applied to whichever players exist, reported to each ad
        // callback once an ad is loaded, and then stored so players created later start at the
        // same volume.
        val volume = volumeForMute(mute)
        if (player != null) {
            player!!.volume = volume.toFloat()
        }

        if (adPlayer != null) {
            adPlayer!!.volume = volume.toFloat()
        }

        if (adMediaInfo != null) {
            for (callback in adCallbacks) {
                callback.onVolumeChanged(adMediaInfo, volume.toInt())
            }
        }

        this.mute = mute
    }

    /**
     * @return the volume for the mute state.
     */
    private fun volumeForMute(mute: Boolean): Number {
        // Returned as Number; callers convert it to Float for ExoPlayer and to Int for the IMA
        // callbacks.
        return if (mute) 0 else 1
    }

    /**
     * Add a listener to the video player.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    /**
     * Remove a listener from the video player.
     */
    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Clear all listeners from the video player.
     */
    fun clearListeners() {
        listeners.clear()
    }

    private fun createPlayer() {
        val factory = DefaultRenderersFactory(requireContext())
        // The selector is kept in a field so enableClosedCaptions can change this player's track
        // parameters later.
        trackSelector = DefaultTrackSelector(requireContext())
        val player = ExoPlayer.Builder(requireContext())
            .setRenderersFactory(factory)
            .setTrackSelector(trackSelector!!)
            .build()
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()
        player.setAudioAttributes(audioAttributes, true)
        player.addListener(playerListener)
        player.volume = volumeForMute(mute).toFloat()
        // Stored last, so prepareMedia and playAdsOrStartContent in onResume can reach the new
        // player.
        this.player = player
    }

    /**
     * Prepare the media for playback in Exoplayer.
     */
    private fun prepareMedia() {

        val mediaUri = Uri.parse(media.url)
        val agent = userAgent
        val manifestDataSourceFactory = DefaultDataSourceFactory(requireContext(), agent)

        // HLS playlists get an HLS source, everything else is loaded progressively.
        val mediaSource: MediaSource = if (mediaUri.path!!.endsWith("m3u8")) {
            HlsMediaSource.Factory(manifestDataSourceFactory).createMediaSource(MediaItem.fromUri(mediaUri))
        } else {
            val extractorsFactory = DefaultExtractorsFactory()
            ProgressiveMediaSource.Factory(manifestDataSourceFactory, extractorsFactory).createMediaSource(
                MediaItem.fromUri(mediaUri))
        }

        // This only prepares the player. Playback starts when resumeContent sets playWhenReady.
        this.player?.prepare(mediaSource)
    }

    override fun getAdContainer(): ViewGroup {
        // The ad UI is laid out over the PlayerView.
        return playerView
    }

    override fun getContentProgressProvider(): ContentProgressProvider {
        // The same provider instance is returned on every call and reads the current content
        // player each time it is asked.
        return contentProgressProvider
    }

    override fun playerContext(): Context {
        return requireContext()
    }

    /**
     * Signal to the player that the video is being resumed.
     */
    fun resume() {
        paused = false
        adsController?.resume(false, this, this)
    }

    /**
     * Called by the ads controller when content should run: it shows the content player, enables
     * controls and starts playback.
     */
    override fun resumeContent() {
        setPlayer(player)
        playerView.useController = true
        playWhenReady(true)
    }

    /**
     * Called when an ad takes over: the ad player is shown, controls are hidden and content stops
     * playing.
     */
    override fun pauseContent() {
        setPlayer(adPlayer)
        playerView.useController = false
        playWhenReady(false)
    }

    override fun disablePlaybackControls() {
        playerView.useController = false
    }

    override fun enablePlaybackControls() {
        playerView.useController = true
    }

    val position: Long
        get() = player?.contentPosition ?: C.TIME_UNSET

    val duration: Long
        get() = player?.contentDuration ?: C.TIME_UNSET

    fun playing(): Boolean {
        // True only when the content player is ready and set to play; false whenever it is
        // released.
        return player?.playbackState == Player.STATE_READY && player?.playWhenReady ?: false
    }

    private val userAgent: String
        get() {
            // The WebView default user agent is used for both the content and ad data sources.
            return WebSettings.getDefaultUserAgent(context)
        }

    private fun setPlayer(player: Player?) {
        // Reassigns only when the player differs, so repeated calls keep the view bound to the
        // same player.
        if (playerView.player != player) {
            playerView.player = player
        }
    }

    fun muted(): Boolean {
        return mute
    }

    inner class VideoProgressProvider : ContentProgressProvider {
        override fun getContentProgress(): VideoProgressUpdate {
            // Reports the content player's position and duration. VIDEO_TIME_NOT_READY is returned
            // while the player is released or either value is unset.
            val currentPosition = this@VideoPlaybackFragment.player?.currentPosition ?: C.TIME_UNSET
            val duration = this@VideoPlaybackFragment.player?.duration ?: C.TIME_UNSET
            return if (currentPosition == C.TIME_UNSET || duration == C.TIME_UNSET) {
                VideoProgressUpdate.VIDEO_TIME_NOT_READY
            } else {
                VideoProgressUpdate(currentPosition, duration)
            }
        }
    }

    fun isPlayingAd(): Boolean {
        return adsController?.isPlayingAd ?: false
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {

        // The progress timer starts before the ad player is shown and set to play.
        startTracking()
        setPlayer(adPlayer)
        adPlayer?.playWhenReady = true
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, paused: Boolean) {
        val previousAdMediaInfo = this.adMediaInfo
        this.adMediaInfo = adMediaInfo

        // The source is reused when the new ad has the same URL as the previous one. Example: the
        // same ad loaded again after a resume is not rebuilt, while a different URL creates a new
        // progressive source.
        if (adMediaSource == null || previousAdMediaInfo?.url != adMediaInfo.url) {
            val mediaUri = Uri.parse(adMediaInfo.url)
            val agent = userAgent
            val manifestDataSourceFactory = DefaultDataSourceFactory(requireContext(), agent)
            adMediaSource = ProgressiveMediaSource.Factory(manifestDataSourceFactory).createMediaSource(
                MediaItem.fromUri(mediaUri))
        }
        // Reapplying mute sends the current volume to the callbacks for this newly set ad.
        mute(muted())
        adPlayer?.prepare(adMediaSource!!)
        // A paused load prepares the ad without starting it.
        adPlayer?.playWhenReady = !paused

        for (callback in adCallbacks) {
            callback.onLoaded(adMediaInfo)
        }
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        // Progress ticks stop before the ad player is stopped.
        stopTracking()
        adPlayer?.stop()
    }

    override fun pauseAd() {
        stopTracking()
        adPlayer?.playWhenReady = false
    }

    override fun resumeAd() {
        startTracking()
        setPlayer(adPlayer)
        adPlayer?.playWhenReady = true
    }

    override fun getVolume(): Int {
        // Because volume is 0f or 1f, this returns 0 or 1.
        return adPlayer?.volume?.toInt()!!
    }

    private fun startTracking() {
        // Guard so only one timer runs at a time.
        if (timer != null) return

        timer = Timer()
        val updateTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, so callbacks are posted to the UI thread.
                // When there is no activity, that tick is skipped.
                activity?.runOnUiThread {
                    for (callback in adCallbacks) {
                        // Progress is read through the ads controller rather than directly from
                        // getAdProgress.
                        callback.onAdProgress(adMediaInfo, adsController?.getIMAVideoAdPlayer()?.adProgress)
                    }
                }
            }
        }
        // The first tick comes after 100 ms, then one every 100 ms.
        timer?.schedule(updateTask, 100, 100)
    }

    private fun stopTracking() {
        // A cancelled Timer cannot be reused; clearing the field lets startTracking create a new
        // one.
        timer?.cancel()
        timer = null
    }

    override fun getAdProgress(): VideoProgressUpdate {
        // Mirrors VideoProgressProvider, but for the ad player.
        val adPlayerPosition = adPlayer?.currentPosition ?: C.TIME_UNSET
        val adPlayerDuration = adPlayer?.duration ?: C.TIME_UNSET

        return if (adPlayer == null || adPlayerPosition == C.TIME_UNSET || adPlayerDuration == C.TIME_UNSET) {
            VideoProgressUpdate.VIDEO_TIME_NOT_READY
        } else {
            VideoProgressUpdate(adPlayerPosition, adPlayerDuration)
        }
    }

    override fun addCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
        // Null callbacks are ignored.
        if (callback != null) {
            adCallbacks.add(callback)
        }
    }

    override fun removeCallback(callback: VideoAdPlayer.VideoAdPlayerCallback?) {
        adCallbacks.remove(callback)
    }

    /**
     * [Player.Listener] used for listening to changes in the content player.
     */
    inner class VideoPlayerListener : Player.Listener {

        /**
         * Distinguishes the first play from later resumes.
         */
        private var notifiedPlayed: Boolean = false

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                // The spinner is shown whenever content buffers and hidden again on READY.
                Player.STATE_BUFFERING -> progress.visibility = View.VISIBLE
                Player.STATE_READY -> {

                    // hide the progress indicator
                    progress.visibility = View.INVISIBLE
                    // Captions are reapplied on every READY, following the device's captioning
                    // setting.
                    enableClosedCaptions(closedCaptionsEnabled, this@VideoPlaybackFragment.player)

                    // notify play the first time, resume afterwards, otherwise pause
                    val playingAd = player?.isPlayingAd ?: false
                    // Example: the first READY with playWhenReady true and no ad gives videoPlay;
                    // later READY with true gives videoResume; READY with false gives videoPause.
                    // A READY with play on during an ad, before any play was reported, also gives
                    // videoPause.
                    if (playWhenReady && !playingAd && !notifiedPlayed) {
                        compositeListener.videoPlay()
                        notifiedPlayed = true
                    } else if (playWhenReady && notifiedPlayed) {
                        compositeListener.videoResume()
                    } else {
                        compositeListener.videoPause()
                    }
                }
                Player.STATE_ENDED -> compositeListener.videoEnded()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Every content playback error goes to listeners as error().
            compositeListener.error()
        }
    }

    /**
     * [Player.Listener] used for listening to changes in the ad player.
     */
    inner class AdPlayerListener : Player.Listener {

        /**
         * This single listener instance serves every ad player and the flag is never reset, so
         * once set, each later ready-and-playing state reports adResume and onResume.
         */
        private var notifiedPlayed: Boolean = false

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            when (playbackState) {
                Player.STATE_BUFFERING -> {

                    // The spinner is shared with the content player, and IMA is told the ad is
                    // buffering.
                    progress.visibility = View.VISIBLE
                    for (callback in adCallbacks) {
                        callback.onBuffering(adMediaInfo)
                    }
                }
                Player.STATE_READY -> {

                    progress.visibility = View.INVISIBLE
                    // Trace: READY with play on the first time gives adPlay and onPlay; later it
                    // gives adResume and onResume; READY with play off gives adPause and onPause.
                    if (playWhenReady && !notifiedPlayed) {

                        // first time we are playing
                        compositeListener.adPlay()
                        for (callback in adCallbacks) {
                            callback.onPlay(adMediaInfo)
                        }
                        notifiedPlayed = true
                    } else if (playWhenReady && notifiedPlayed) {

                        // resumed
                        compositeListener.adResume()
                        for (callback in adCallbacks) {
                            callback.onResume(adMediaInfo)
                        }
                    } else {
                        compositeListener.adPause()
                        for (callback in adCallbacks) {
                            callback.onPause(adMediaInfo)
                        }
                    }
                }
                Player.STATE_ENDED -> {

                    // IMA callbacks get onEnded before app listeners receive adEnded.
                    for (callback in adCallbacks) {
                        callback.onEnded(adMediaInfo)
                    }
                    compositeListener.adEnded()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // Ad errors go only to the IMA callbacks; app listeners receive no error().
            for (callback in adCallbacks) {
                callback.onError(adMediaInfo)
            }
        }
    }

    /**
     * Passes each Listener call on to every registered listener in order. A new forwarding object
     * is built on each access, and it reads the listeners list when it is called.
     */
    private val compositeListener: Listener
        get() = object : Listener {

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

            override fun adPlay() {
                for (listener in listeners) {
                    listener.adPlay()
                }
            }
        }

}
