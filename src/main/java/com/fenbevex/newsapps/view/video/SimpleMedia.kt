/*
 * Holds a media URL, a mutable playback position and ad settings, exposed through the Media
 * interface.
 */
package com.fenbevex.newsapps.view.video

import android.net.Uri

class SimpleMedia(
    val mediaUrl : String,
    var position : Long,
    val playAds : Boolean,
    val adTagUri : Uri) : Media {

    override val url : String get() {
        return mediaUrl
    }

    /**
     * Reads and writes the position field, so both always hold the same value.
     */
    override var currentPosition : Long get() {
        return position
    }

    set(currentPosition) {
        this.position = currentPosition
    }

    override fun adTagUri(): Uri {
        return adTagUri
    }

    override fun playAds(): Boolean {
        return playAds
    }
}
