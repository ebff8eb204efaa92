/*
 * Contract for objects that produce a single NewsItem through create().
 */
package com.fenbevex.newsapps.model.news

interface NewsItemCreator {
    fun create(): NewsItem
}
