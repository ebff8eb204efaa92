/*
 * Removes advertisement items from every feed when the ad state manager's cached flag says ads
 * should not show. Otherwise it returns a new list holding the same feed objects. Either way the
 * feeds keep their count and order; only their items change.
 */
package com.fenbevex.newsapps.utils

import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem

import io.reactivex.functions.Function

class RemoveAdsFunction(private val adStateManager: IAdStateManager): Function<List<NewsFeed>, List<NewsFeed>> {
    private fun showAds(): Boolean {
        return adStateManager.cachedShouldShowAds()
    }

    override fun apply(feeds: List<NewsFeed>): List<NewsFeed> {
        val newFeeds: MutableList<NewsFeed> = feeds.toMutableList()
        if (!showAds()) {
            newFeeds.clear()

            val mutableFeeds = mutableListOf<NewsFeed>()
            for (feed in feeds) {
                val items = feed.newsItems
                val newItems = mutableListOf<NewsItem>()
                for (item in items) {
                    val type = item.itemType
                    // Items with a null type are dropped too, along with any whose type matches
                    // "advertisement" ignoring case, such as "Advertisement".
                    if (type != null && !type.equals("advertisement", ignoreCase = true)) {
                        newItems.add(item)
                    }
                }
                // Each feed is rebuilt with its filtered items, so a feed that held only ads stays
                // in the result with no items.
                mutableFeeds.add(feed.feedWithItems(newItems))
            }
            newFeeds.addAll(mutableFeeds)
        }
        return newFeeds
    }
}
