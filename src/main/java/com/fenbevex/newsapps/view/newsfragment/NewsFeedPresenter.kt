/*
 * Holds the feed's view items, a flag that starts as true to say data is needed, and a
 * CompositeDisposable for its subscriptions. pause clears the composite, which disposes current
 * subscriptions but leaves it usable for new ones.
 */
package com.fenbevex.newsapps.view.newsfragment

import com.fenbevex.newsapps.data.NewsViewItemFactory
import com.fenbevex.newsapps.data.repository.news.SimpleNewsFeedRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class NewsFeedPresenter @Inject constructor(
        val emphasizeFirst: Boolean,
        val repository: SimpleNewsFeedRepository,
        val newsViewItemFactory: NewsViewItemFactory,
        val analyticsService: AnalyticsService) {

    public var items : kotlin.collections.List<NewsViewItem<*, *>> = mutableListOf()
    val disposables = CompositeDisposable()
    var needsData : Boolean = true

    fun pause() {
        disposables.clear()
    }

    fun resume() {

    }

    fun create() {

    }

    fun start() {

    }

}
