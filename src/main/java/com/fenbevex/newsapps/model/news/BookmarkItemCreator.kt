/*
 * Builds one bookmark NewsItem from a JSON object, with its children taken from the object's
 * "items" array. The constructor reads that array right away and turns each element into a child
 * item through InnerBookmarkItemCreator. create() then adds only the title and item_type and
 * attaches the prebuilt list. Instances come only from the companion factory.
 */
package com.fenbevex.newsapps.model.news

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class BookmarkItemCreator private constructor(private val jsonObject: JsonObject): NewsItemCreator {

    private val ITEMS = "items"

    private var innerItems: MutableList<NewsItem> = mutableListOf()

    init {
        // A missing "items" key gives an empty child list. A key whose value is not an array makes
        // asJsonArray throw.
        val array = if (jsonObject.has(ITEMS)) {
            jsonObject[ITEMS].asJsonArray
        } else {
            JsonArray()
        }
        updateItemList(array)
    }

    private fun updateItemList(array: JsonArray) {
        // The list is replaced by one sized to the array. Every element must be a JSON object, or
        // asJsonObject throws.
        innerItems = ArrayList(array.size())
        for (e in array) {
            innerItems.add(InnerBookmarkItemCreator.fromJson(e.asJsonObject))
        }
    }

    override fun create(): NewsItem {
        // A missing "title" or "item_type" key yields null here, and reading asString from it
        // throws, so both keys are required.
        val title = jsonObject["title"].asString
        val type = jsonObject["item_type"].asString
        return NewsItem().copy(itemType = type, title = title, newsItems = innerItems)
    }

    companion object Factory {
        fun withJson(jsonObject: JsonObject): BookmarkItemCreator {
            return BookmarkItemCreator(jsonObject)
        }

        fun itemFromJson(jsonObject: JsonObject): NewsItem {
            return BookmarkItemCreator.withJson(jsonObject).create()
        }
    }
}
