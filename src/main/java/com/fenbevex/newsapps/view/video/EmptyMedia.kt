package com.fenbevex.newsapps.view.video

import android.net.Uri

class EmptyMedia : Media {
    override fun adTagUri(): Uri {
        return Uri.EMPTY
    }

    override fun getCurrentPosition(): Long {
        return -9223372036854775807L
    }

    override fun setCurrentPosition(currentPosition: Long) {

    }

    override fun getUrl(): String {
        return ""
    }

    override fun playAds(): Boolean {
        return false
    }
}
