/*
 * Builds a photo NewsItem from a title and an image URL.
 */
package com.fenbevex.newsapps.model

import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.NewsItemCreator

class PhotoNewsItemCreator private constructor(private val title: String, private val imageUrl: String) : NewsItemCreator {

    companion object Factory {
        fun itemWithImageUrl(title: String, imageUrl: String): NewsItem {
            return withImageUrl(title, imageUrl).create()
        }

        /**
         * Returns the creator without building, so create can be called later.
         */
        fun withImageUrl(title: String, imageUrl: String): PhotoNewsItemCreator {
            return PhotoNewsItemCreator(title, imageUrl)
        }
    }

    override fun create(): NewsItem {
        // The one image URL is used as image, link and thumbnail.
        return NewsItem(title = title,
                displayTemplate = "photo",
                imageUrl = imageUrl,
                link = imageUrl,
                thumbnailUrl = imageUrl)
    }

}
