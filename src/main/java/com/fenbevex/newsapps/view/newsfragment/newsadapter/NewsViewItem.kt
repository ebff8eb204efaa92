package com.fenbevex.newsapps.view.newsfragment.newsadapter

import com.mikepenz.fastadapter.items.AbstractItem
import com.fenbevex.newsapps.model.news.NewsItem

/**
 * Self-typed generics let AbstractItem's methods return the concrete item type. The item field
 * holds the NewsItem shown.
 */
abstract class NewsViewItem<Item : NewsViewItem<Item,ViewHolder>, ViewHolder: NewsViewItemViewHolder<Item>>( val item:  NewsItem) : AbstractItem<Item, ViewHolder>() {

    open fun onDestroy() {
        // my status is destroyed, noop on base class, override in subclasses
    }

    open fun onLowMemory() {
        // noop, override in subclasses
    }
}
