/*
 * Defines the contract between a video screen and an ad controller. `load` receives both players,
 * an ad tag URL and flags for whether ads play and whether playback starts paused. `resume`
 * receives the players again.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.view.ViewGroup

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

interface AdsController {

    fun load(playAds: Boolean, paused: Boolean, adTagUrl: String, contentPlayer: ContentPlayer, adPlayer: VideoAdPlayer)
    fun pause()
    fun resume(paused: Boolean, contentPlayer: ContentPlayer, adPlayer: VideoAdPlayer)
    fun release()
    val isPlayingAd: Boolean
    fun getIMAVideoAdPlayer(): IMAVideoAdPlayer

    /**
     * Ad-side player operations, keyed by the IMA AdMediaInfo. It also registers IMA VideoAdPlayer
     * callbacks, and the callback parameters accept null.
     */
    interface VideoAdPlayer {
        fun playAd(adMediaInfo: AdMediaInfo)
        fun loadAd(adMediaInfo: AdMediaInfo, paused: Boolean)
        fun stopAd(adMediaInfo: AdMediaInfo)
        fun pauseAd()
        fun resumeAd()
        fun getVolume(): Int
        fun getAdProgress(): VideoProgressUpdate
        fun addCallback(videoAdPlayerCallback: com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback?)
        fun removeCallback(videoAdPlayerCallback: com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback?)
    }

    /**
     * Content-side hooks: pausing and resuming content and toggling controls. It also supplies the
     * context, the ad container view and the content progress provider.
     */
    interface ContentPlayer {
        fun pauseContent()
        fun resumeContent()
        fun disablePlaybackControls()
        fun enablePlaybackControls()
        fun playerContext(): Context
        fun getAdContainer(): ViewGroup
        fun getContentProgressProvider(): ContentProgressProvider
    }
}
