/*
 * Wraps a PlayerController.Player for one NewsItem. Start loads the stream once. Pause saves the
 * playback position, which resume uses to report either a resume or a first play to
 * compositeListener.
 */
package com.fenbevex.newsapps.view.video

import android.net.Uri
import com.fenbevex.newsapps.model.news.NewsItem

class PlayerControllerImpl(
    player : PlayerController.Player,
    item : NewsItem,
    private val withAds : Boolean,
    private val adTag : String?) : PlayerController (player, item) {

    private var currentPosition = 0L
    private var loaded = false

    override fun create() {
    }

    override fun start() {
        newsItem.streamUrl?.let {
            // The loaded flag stops repeated start calls from reloading the stream; a null
            // streamUrl skips loading and leaves loaded false.
            if (!loaded) {
                player.load(
                    SimpleMedia(
                        it,
                        0L,
                        playAds = withAds,
                        adTagUri = adTag?.let { Uri.parse(it) } ?: Uri.EMPTY
                    )
                )
                loaded = true
            }
        }
    }

    override fun pause() {
        player.pauseVideo()
        currentPosition = player.getCurrentPosition()
        compositeListener.videoPause(this)
    }

    override fun resume() {
        player.playVideo()
        // A position saved above zero by an earlier pause is reported as a resume; 0, as before
        // any pause, is reported as a first play.
        if(currentPosition > 0) {
            compositeListener.videoResume(this)
        } else {
            compositeListener.videoPlay(this)
        }
    }

    override fun stop() {
        player.stop()
    }

    override fun destroy() {
        player.destroy()
    }

    override fun videoCompleted() {
        compositeListener.videoEnded(this)
    }

    override fun playing(): Boolean {
        return player.isPlayerPlaying()
    }
}
