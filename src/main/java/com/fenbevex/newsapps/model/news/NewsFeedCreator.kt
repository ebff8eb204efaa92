/*
 * Contract for objects that produce a NewsFeed through one create() call.
 */
package com.fenbevex.newsapps.model.news

interface NewsFeedCreator {
    fun create(): NewsFeed
}
