package com.fenbevex.newsapps.data.repository.news

import com.fenbevex.newsapps.model.news.NewsFeed

import io.reactivex.Single

/**
 * Pages through one news feed. refresh() and get() start from the first page, and next() appends
 * one page after an earlier load.
 */
interface SimpleNewsFeedRepository {

    /**
     * Set the feed url for the repository
     * @param url the feed url
     * @return the simple news repository
     */
    fun withUrl(url: String): SimpleNewsFeedRepository

    /**
     * Refresh the repositories store, and fetch the first "page"
     * @return a Single emitting the initial news feed
     */
    fun refresh(): Single<List<NewsFeed>>

    /**
     * Get the current repository store, or fetch the first "page"
     * @return a Single emitting NewsFeeds
     */
    fun get(): Single<List<NewsFeed>>

    /**
     * Get the next news feed
     * @return a Single emitting the next NewsFeed
     */
    operator fun next(): Single<List<NewsFeed>>

}
