/*
 * Builds a video NewsItem from a title, stream URL, link and image URL.
 */
package com.fenbevex.newsapps.model

import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.NewsItemCreator

class VideoNewsItemCreator private constructor(private val title: String,
                                               private val streamUrl: String,
                                               private val link: String,
                                               private val imageUrl: String) : NewsItemCreator {

    companion object Factory {
        fun itemWithStreamUrl(title: String, streamUrl: String, imageUrl: String, link: String): NewsItem {
            // Takes imageUrl before link, while creator takes link before imageUrl; the call
            // reorders them so each value reaches its own field.
            return creator(title, streamUrl, link, imageUrl).create()
        }

        fun creator(title: String, streamUrl: String, link: String, imageUrl: String): VideoNewsItemCreator {
            return VideoNewsItemCreator(title, streamUrl, link, imageUrl)
        }
    }

    override fun create(): NewsItem {
        // The image URL is also used as the thumbnail, while the link and stream URL stay separate
        // values.
        return NewsItem(title = title,
                displayTemplate = "video",
                imageUrl = imageUrl,
                thumbnailUrl = imageUrl,
                streamUrl = streamUrl,
                link = link)
    }

}
