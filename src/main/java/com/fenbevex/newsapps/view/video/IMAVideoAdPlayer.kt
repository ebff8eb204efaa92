/*
 * Adapts the app's AdsController.VideoAdPlayer to the IMA VideoAdPlayer interface that the ad
 * display container calls. Most calls pass straight through. The only state is a paused flag:
 * pauseAd and stopAd set it, and playAd reads it to choose between resumeAd and playAd. loadAd
 * also passes the flag on and keeps the last AdMediaInfo.
 */
package com.fenbevex.newsapps.view.video

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

class IMAVideoAdPlayer(private val videoAdPlayer: AdsController.VideoAdPlayer) : VideoAdPlayer {

    /**
     * Holds the media of the last loadAd. requireAdMediaInfo throws if loadAd has not been called
     * yet.
     */
    private var adMediaInfo: AdMediaInfo? = null
    private var paused = false

    override fun release() {
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        this.adMediaInfo = adMediaInfo
        // Loading while paused asks the player to load the ad without starting it.
        videoAdPlayer.loadAd(adMediaInfo, paused)
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        paused = true
        videoAdPlayer.pauseAd()
    }

    override fun getVolume(): Int {
        return videoAdPlayer.getVolume()
    }

    override fun removeCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback?) {
        videoAdPlayer.removeCallback(videoAdPlayerCallback)
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        paused = true
        videoAdPlayer.stopAd(adMediaInfo)
    }

    override fun addCallback(videoAdPlayerCallback: VideoAdPlayer.VideoAdPlayerCallback?) {
        videoAdPlayer.addCallback(videoAdPlayerCallback)
    }

    override fun getAdProgress(): VideoProgressUpdate {
        return videoAdPlayer.getAdProgress()
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {

        // Example: pauseAd followed by playAd calls resumeAd once and clears the flag, and the
        // next playAd calls playAd. stopAd also sets the flag.
        if (paused) {
            paused = false
            videoAdPlayer.resumeAd()
        } else {
            videoAdPlayer.playAd(adMediaInfo)
        }
    }

    fun requireAdMediaInfo(): AdMediaInfo = adMediaInfo!!
}
