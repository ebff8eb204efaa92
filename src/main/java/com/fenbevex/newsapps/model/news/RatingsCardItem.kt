/*
 * Builds a NewsItem whose only non-default field is the RATINGS item type.
 */
package com.fenbevex.newsapps.model.news

import com.fenbevex.newsapps.model.ItemTypes

class RatingsCardItem : NewsItemCreator {

    override fun create(): NewsItem {
        return NewsItem(itemType = ItemTypes.RATINGS)
    }
}
