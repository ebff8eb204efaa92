/*
 * Produces a NewsItem whose only set field is the LOAD_MORE item type. The private constructor
 * leaves Factory.create() as the only way to get one from outside.
 */
package com.fenbevex.newsapps.model.news

import com.fenbevex.newsapps.model.ItemTypes

class LoadMoreItem private constructor() : NewsItemCreator {

    override fun create(): NewsItem {
        return NewsItem(itemType = ItemTypes.LOAD_MORE)
    }

    companion object Factory {
        fun create(): NewsItem {
            return LoadMoreItem().create()
        }
    }
}
