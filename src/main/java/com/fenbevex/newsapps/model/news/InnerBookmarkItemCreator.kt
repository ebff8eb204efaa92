/*
 * Maps one child JSON object of a bookmark to a NewsItem with type, title, link and image URL.
 * BookmarkItemCreator calls fromJson once for each element of its "items" array.
 */
package com.fenbevex.newsapps.model.news

import com.google.gson.JsonObject

class InnerBookmarkItemCreator private constructor(private val jsonObject: JsonObject): NewsItemCreator {

    override fun create(): NewsItem {
        // All four keys are read with asString, so a missing key or a JSON null makes this throw,
        // and the whole parent bookmark fails with it.
        val type = jsonObject["item_type"].asString
        val title = jsonObject["title"].asString
        val link = jsonObject["link"].asString
        val image = jsonObject["image_url"].asString
        return NewsItem().copy(
                itemType = type,
                title = title,
                link = link,
                imageUrl = image)
    }

    companion object Factory {
        fun withJson(jsonObject: JsonObject): InnerBookmarkItemCreator {
            return InnerBookmarkItemCreator(jsonObject)
        }

        fun fromJson(jsonObject: JsonObject): NewsItem {
            return InnerBookmarkItemCreator.withJson(jsonObject).create()
        }
    }
}
