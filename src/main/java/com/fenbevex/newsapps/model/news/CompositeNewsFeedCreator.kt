/*
 * Merges several NewsFeed values into one whose items are every feed's items joined in list order.
 * An empty list yields a default NewsFeed with no items.
 */
package com.fenbevex.newsapps.model.news

class CompositeNewsFeedCreator private constructor(private val feeds: List<NewsFeed>): NewsFeedCreator {

    override fun create(): NewsFeed {
        val combinedItems: MutableList<NewsItem> = mutableListOf()
        // The result keeps the last feed's metadata and carries the items of all feeds
        var lastFeed = NewsFeed()
        // For example, feeds A with items [a1, a2] and B with [b1] give B's fields with items [a1,
        // a2, b1].
        feeds.forEach { feed ->
            lastFeed = feed
            combinedItems.addAll(feed.newsItems)
        }
        return lastFeed.copy(newsItems = combinedItems)
    }

    companion object Factory {
        fun withFeeds(feeds: List<NewsFeed>): CompositeNewsFeedCreator {
            return CompositeNewsFeedCreator(feeds)
        }

        fun createCompositeNewsFeed(feeds: List<NewsFeed>): NewsFeed {
            return CompositeNewsFeedCreator(feeds).create()
        }
    }
}
