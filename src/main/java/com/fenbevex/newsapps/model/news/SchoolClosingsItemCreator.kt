/*
 * Converts SchoolClosings to a NewsItem of type "closings" and back again. create() stores count
 * and url in the item's extra JSON, and toClosings reads them back with the same keys.
 * withClosings puts a zero-count value in place of null, so an item is built even without data.
 */
package com.fenbevex.newsapps.model.news

import com.google.gson.JsonObject
import com.fenbevex.newsapps.model.weather.SchoolClosings

class SchoolClosingsItemCreator private constructor(private val closings: SchoolClosings): NewsItemCreator {

    override fun create(): NewsItem {
        // A null url is stored as an empty string, so the extra JSON always carries both keys.
        val url = closings.url ?: ""
        val count = closings.count

        val json = JsonObject().apply {
            addProperty(COUNT, count)
            addProperty(URL, url)
        }

        return NewsItem().copy(
            itemType = "closings",
            title = "Closings",
            extra = json)
    }

    companion object Factory {
        /**
         * These shared key names keep create() and toClosings in step, so changing one changes
         * both directions.
         */
        private val COUNT = "count"
        private val URL = "url"

        private val NO_CLOSINGS = SchoolClosings(0, "")

        /**
         * A missing extra, an extra that is not an object, or a missing key falls back to count 0
         * and an empty url. For example, extra {"count":3} gives SchoolClosings(3, "").
         */
        fun toClosings(item: NewsItem): SchoolClosings {
            val extra = item.extra
            var count = 0
            var url = ""
            if (extra != null && extra.isJsonObject) {
                val json = extra.asJsonObject
                if (json.has(COUNT)) {
                    count = json[COUNT].asInt
                }
                if (json.has(URL)) {
                    url = json[URL].asString
                }
            }
            return SchoolClosings(count, url)
        }

        fun withClosings(schoolClosings: SchoolClosings?): SchoolClosingsItemCreator {
            return SchoolClosingsItemCreator(schoolClosings ?: NO_CLOSINGS)
        }

        fun itemFromClosings(closings: SchoolClosings): NewsItem {
            return SchoolClosingsItemCreator.withClosings(closings).create()
        }
    }
}
