/*
 * Runs IMA SDK video ads around content playback, switching the content player between held and
 * playing as ads start and end. load records the current content and ad players and then does one
 * of three things: it resumes an ads manager that is already loaded, it sends a first ad request,
 * or it goes straight to content. The SDK drives the rest through onAdsManagerLoaded, onAdEvent
 * and onAdError: the manager is initialised, it starts on LOADED, and content is paused or resumed
 * as IMA asks. pause and resume detach and reattach the players and listeners across view
 * lifecycle changes, and release tears the SDK objects down. imaPaused and allAdsCompleted
 * together decide isPlayingAd.
 */
package com.fenbevex.newsapps.view.video

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.ALL_ADS_COMPLETED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.CONTENT_RESUME_REQUESTED
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType.LOADED
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * The instance registers itself as the loaded, event and error listener, so pause, resume and
 * release remove and re-add this same object on the SDK objects.
 */
class IMAAdsController : AdsController, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    // Forwards every call to the ad player currently attached to this controller.
    inner class VideoAdPlayer : AdsController.VideoAdPlayer {

        override fun playAd(adMediaInfo: AdMediaInfo) {
            adPlayer?.playAd(adMediaInfo)
        }

        override fun loadAd(adMediaInfo: AdMediaInfo, paused: Boolean) {
            adPlayer?.loadAd(adMediaInfo, paused)
        }

        override fun stopAd(adMediaInfo: AdMediaInfo) {
            adPlayer?.stopAd(adMediaInfo)
        }

        override fun pauseAd() {
            adPlayer?.pauseAd()
        }

        override fun resumeAd() {
            adPlayer?.resumeAd()
        }

        /**
         * Until an ad player is attached, IMA gets VIDEO_TIME_NOT_READY instead of a real
         * progress.
         */
        override fun getAdProgress(): VideoProgressUpdate {
            return adPlayer?.getAdProgress() ?: VideoProgressUpdate.VIDEO_TIME_NOT_READY
        }

        override fun addCallback(videoAdPlayerCallback: VideoAdPlayerCallback?) {
            adPlayer?.addCallback(videoAdPlayerCallback)
        }

        override fun removeCallback(videoAdPlayerCallback: VideoAdPlayerCallback?) {
            adPlayer?.removeCallback(videoAdPlayerCallback)
        }

        /**
         * Reports volume 0 while no ad player is attached.
         */
        override fun getVolume(): Int {
            return adPlayer?.getVolume() ?: 0
        }
    }

    /**
     * Created only by makeAdRequest and stays null until then, which getIMAVideoAdPlayer depends
     * on.
     */
    private var imaVideoAdPlayer: IMAVideoAdPlayer? = null

    /**
     * Set by load and resume and cleared by pause and release. The inner VideoAdPlayer reads it on
     * every call, so IMA calls reach whichever player is attached at that moment, or do nothing
     * while it is null.
     */
    private var adPlayer : AdsController.VideoAdPlayer? = null

    private var contentPlayer : AdsController.ContentPlayer? = null

    private var adsLoader : AdsLoader? = null
    private var adsManager : AdsManager? = null
    /**
     * True while content is held for ads. load sets it from playAds and CONTENT_PAUSE_REQUESTED
     * sets it; a resume request, completion or an ad error clears it.
     */
    private var imaPaused = false
    /**
     * Only ALL_ADS_COMPLETED sets it, and nothing here resets it, so from then on load skips ads
     * and goes straight to content.
     */
    private var allAdsCompleted = false
    private var notifiedPlay = false

    /**
     * Nothing in this class clears it, so load sends at most one ad request per controller
     * instance.
     */
    private var requestingAd = false

    /**
     * True from onAdsManagerLoaded until release or ALL_ADS_COMPLETED clears adsManager.
     */
    private val loaded: Boolean
        get() = adsManager != null

    /**
     * Example: after ALL_ADS_COMPLETED this stays false even though a later load with playAds true
     * sets imaPaused again.
     */
    override val isPlayingAd: Boolean
        get() = imaPaused && !allAdsCompleted

    override fun load(playAds: Boolean, paused: Boolean, adTagUrl: String, contentPlayer : AdsController.ContentPlayer, adPlayer : AdsController.VideoAdPlayer) {
        this.contentPlayer = contentPlayer
        this.adPlayer = adPlayer

        // Overwritten on every call, so a load with playAds false also lifts any hold on content.
        imaPaused = playAds

        // With ads wanted and not finished, a loaded manager is resumed with the new players, a
        // first request is sent if none exists, and a request already pending just waits for
        // onAdsManagerLoaded. In every one of these cases the controls stay disabled.
        if (imaPaused && !allAdsCompleted) {
            contentPlayer.disablePlaybackControls()
            if (loaded) {
                resume(paused, contentPlayer, adPlayer)
            } else if (!requestingAd) {
                makeAdRequest(adTagUrl)
            }
        } else {
            if (!paused) {
                contentPlayer.resumeContent()
            }
        }
    }

    private fun makeAdRequest(adTagUrl: String) {
        // Without an attached content player, the context and the ad container are null and are
        // handed to the SDK as they are.
        val context = contentPlayer?.playerContext()
        val sdkInstance = ImaSdkFactory.getInstance()
        val imaSdkSettings = sdkInstance.createImaSdkSettings()
        // The inner VideoAdPlayer forwards to the current adPlayer, not to the one passed into
        // load.
        imaVideoAdPlayer = IMAVideoAdPlayer(VideoAdPlayer())
        adsLoader = sdkInstance.createAdsLoader(context, imaSdkSettings, ImaSdkFactory.createAdDisplayContainer(contentPlayer?.getAdContainer(), imaVideoAdPlayer))
        // The listeners are added before requestAds so that the loader reports its result back to
        // this controller.
        adsLoader?.addAdErrorListener(this)
        adsLoader?.addAdsLoadedListener(this)

        val adsRequest = sdkInstance.createAdsRequest()
        adsRequest.adTagUrl  = adTagUrl
        adsRequest.contentProgressProvider = contentPlayer?.getContentProgressProvider()
        adsLoader?.requestAds(adsRequest)
        requestingAd = true
    }

    /**
     * Drops both players, so resume must supply players again. Removing the manager listeners
     * stops onAdEvent and onAdError from running until resume adds them back.
     */
    override fun pause() {
        adsLoader?.removeAdsLoadedListener(this)
        adsManager?.pause()
        adsManager?.removeAdErrorListener(this)
        adsManager?.removeAdEventListener(this)

        // The players are paused before their references are cleared, because afterwards this
        // controller can no longer reach them.
        contentPlayer?.pauseContent()
        contentPlayer = null
        adPlayer?.pauseAd()
        adPlayer = null
    }

    override fun resume(paused: Boolean, contentPlayer : AdsController.ContentPlayer, adPlayer : AdsController.VideoAdPlayer) {
        this.contentPlayer = contentPlayer
        this.adPlayer = adPlayer
        adsLoader?.addAdsLoadedListener(this)
        adsManager?.addAdEventListener(this)
        adsManager?.addAdErrorListener(this)

        // With paused true the players are reattached but the ads manager stays paused.
        if (!paused) {
            adsManager?.resume()
        }

        // Content resumes only when no ad is holding it, for example after
        // CONTENT_RESUME_REQUESTED, an ad error or ALL_ADS_COMPLETED.
        if (!isPlayingAd) {
            contentPlayer.resumeContent()
        }
    }

    /**
     * requestingAd and allAdsCompleted keep their values here, so a later load on this instance
     * still follows them.
     */
    override fun release() {
        adsManager?.removeAdEventListener(this)
        adsManager?.removeAdErrorListener(this)
        adsManager?.destroy()
        adsManager = null

        adsLoader?.removeAdsLoadedListener(this)
        adsLoader = null
        adPlayer = null
        contentPlayer =  null
    }

    /**
     * Valid only after makeAdRequest has run; before that the !! throws a NullPointerException.
     */
    override fun getIMAVideoAdPlayer(): IMAVideoAdPlayer {
        return imaVideoAdPlayer!!
    }

    /**
     * The event listener is added before init, so the LOADED event that follows reaches onAdEvent,
     * which then calls start.
     */
    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent?) {
        adsManager = adsManagerLoadedEvent?.adsManager
        adsManager?.addAdEventListener(this)
        adsManager?.addAdErrorListener(this)
        adsManager?.init()
    }

    override fun onAdEvent(adEvent: AdEvent?) {
        val ad = adEvent?.ad
        when (adEvent?.type) {
            LOADED ->
                adsManager?.start()
            // IMA is about to show an ad, so content is paused and its controls are locked.
            CONTENT_PAUSE_REQUESTED -> {
                imaPaused = true
                contentPlayer?.disablePlaybackControls()
                contentPlayer?.pauseContent()
                if (!notifiedPlay) {
                    notifiedPlay = true
                }
            }
            CONTENT_RESUME_REQUESTED -> {
                imaPaused = false
                contentPlayer?.enablePlaybackControls()
                contentPlayer?.resumeContent()
            }
            // Clearing the manager and the loader makes loaded false, and together with
            // allAdsCompleted this sends every later load straight to content.
            ALL_ADS_COMPLETED -> {
                allAdsCompleted = true
                imaPaused = false
                adsManager = null
                adsLoader = null
            }
            else -> {
            }
        }
    }

    /**
     * Any ad error falls back to content in the same way as a resume request.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        imaPaused = false
        contentPlayer?.enablePlaybackControls()
        contentPlayer?.resumeContent()
    }
}
