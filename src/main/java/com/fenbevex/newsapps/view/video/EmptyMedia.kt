/*
 * Media with no content: an empty ad tag URI and URL, ads off, and a fixed position that ignores
 * writes.
 */
package com.fenbevex.newsapps.view.video

import android.net.Uri

class EmptyMedia : Media {
    override fun adTagUri(): Uri {
        return Uri.EMPTY
    }

    override var currentPosition: Long get() {
        return -9223372036854775807L
    }

    set(currentPosition) {

    }

    override val url: String get() {
        return ""
    }

    override fun playAds(): Boolean {
        return false
    }
}
