/*
 * Declares a chainable setup of card flags and an ad unit, plus conversions from one news item,
 * one feed or several feeds into adapter view items.
 */
package com.fenbevex.newsapps.data

import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem

interface NewsViewItemFactory {
    fun withAdUnitID(adUnit : String) : NewsViewItemFactory
    fun withFirstCardEmphasized( emphasized : Boolean) : NewsViewItemFactory
    fun withEmphasizedCards(emphasized : Boolean) : NewsViewItemFactory
    fun withCompactCards(compact : Boolean) : NewsViewItemFactory

    /**
     * The nullable result lets callers drop items that have no matching view item.
     */
    fun toNewsViewItem(item : NewsItem) : NewsViewItem<*, *>?
    fun toNewsViewItems(feed : NewsFeed) : List<NewsViewItem<*, *>>
    fun toNewsViewItems(feeds : List<NewsFeed>) : List<NewsViewItem<*, *>>
}
