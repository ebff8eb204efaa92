package com.fenbevex.newsapps.view.video

import android.net.Uri

class SimpleMedia(
    val mediaUrl : String,
    var position : Long,
    val playAds : Boolean,
    val adTagUri : Uri) : Media {

    override fun getUrl() : String {
        return mediaUrl
    }

    override fun getCurrentPosition() : Long {
        return position
    }

    override fun setCurrentPosition(currentPosition : Long) {
        this.position = currentPosition
    }

    override fun adTagUri(): Uri {
        return adTagUri
    }

    override fun playAds(): Boolean {
        return playAds
    }
}
