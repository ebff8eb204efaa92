/*
 * Describes a playable video: its URL, resume position and ad settings.
 */
package com.fenbevex.newsapps.view.video

import android.net.Uri

interface Media {
    val url : String
    var currentPosition : Long
    fun playAds() : Boolean
    fun adTagUri() : Uri
}
