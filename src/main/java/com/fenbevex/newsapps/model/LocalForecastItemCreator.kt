/*
 * Builds a story NewsItem from a local forecast that may be null, embedding one media item chosen
 * by whether the forecast has a video.
 */
package com.fenbevex.newsapps.model

import com.google.gson.JsonObject
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.NewsItemCreator
import com.fenbevex.newsapps.model.weather.LocalProviderForecast

class LocalForecastItemCreator private constructor(private val localProviderForecast: LocalProviderForecast?) : NewsItemCreator {

    companion object Factory {
        /**
         * The only way to build a creator, since the constructor is private; it builds and returns
         * the item at once.
         */
        fun itemFromLocalForecast(localProviderForecast: LocalProviderForecast?): NewsItem {
            return LocalForecastItemCreator(localProviderForecast).create()
        }
    }

    override fun create(): NewsItem {
        // Each text field falls back to "" when the forecast or the field is null.
        val title: String = localProviderForecast?.title ?: ""
        val imageThumbnail: String = localProviderForecast?.image ?: ""
        val body: String = localProviderForecast?.content ?: ""
        val author: String = localProviderForecast?.creator ?: ""
        val summary: String = localProviderForecast?.description ?: ""

        val videos: JsonObject? = localProviderForecast?.videos
        var streamUrl = ""
        // Only the "high_res" entry of the videos object is read; without it the stream URL stays
        // empty.
        if (videos != null && videos.has("high_res")) {
            streamUrl = videos["high_res"].asString
        }

        val imageNewsItem = NewsItem(imageUrl = imageThumbnail,
                title = title,
                displayTemplate = "photo",
                streamUrl = streamUrl,
                link = streamUrl)

        val videoNewsItem = NewsItem(imageUrl = imageThumbnail,
                title = title,
                displayTemplate = "video",
                streamUrl = streamUrl,
                link = streamUrl)

        // A non-empty stream URL picks the video item, otherwise the photo item, so the story
        // always holds exactly one media item; with no "high_res" entry the photo item's stream
        // URL and link are both "".
        val images = if (streamUrl.isNotEmpty()) listOf(videoNewsItem) else listOf(imageNewsItem)

        // Publish and update dates are fixed at -1L.
        return NewsItem(body = body,
                byline = author,
                description = summary,
                imageUrl = imageThumbnail,
                displayTemplate = "story",
                publishDate = -1L,
                updateDate = -1L,
                newsItems = images,
                title = title)
    }

}
