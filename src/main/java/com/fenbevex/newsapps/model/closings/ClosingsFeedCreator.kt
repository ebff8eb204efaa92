/*
 * Turns a SchoolClosings into a NewsFeed holding at most one item, built by
 * SchoolClosingsItemCreator. The constructor is private, so callers use the companion: one method
 * returns the finished feed, the other returns the creator for a later create() call.
 */
package com.fenbevex.newsapps.model.closings

import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsFeedCreator
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.news.SchoolClosingsItemCreator
import com.fenbevex.newsapps.model.weather.SchoolClosings

class ClosingsFeedCreator private constructor(
    private val closings: SchoolClosings?
) : NewsFeedCreator {

    override fun create(): NewsFeed {
        val items = mutableListOf<NewsItem>()
        // Null closings skip this block, so the feed is built from an empty list.
        closings?.let {
            val closingItem = SchoolClosingsItemCreator.itemFromClosings(it)
            items.add(closingItem)
        }
        return NewsFeed().feedWithItems(items)
    }

    companion object Factory {

        fun createClosingsFeed(closings: SchoolClosings): NewsFeed {
            return ClosingsFeedCreator(closings).create()
        }

        fun withClosings(closings: SchoolClosings): ClosingsFeedCreator {
            return ClosingsFeedCreator(closings)
        }
    }
}
