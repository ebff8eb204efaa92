/*
 * Holds the feed's news items and lists the view-type codes that each item reports from getType,
 * so FastAdapter can keep holders of different layouts apart.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import com.mikepenz.fastadapter.adapters.ItemAdapter

class NewsViewItemAdapter : ItemAdapter<NewsViewItem<*,*>>() {
    enum class Types private constructor(val typeCode: Int) {
        COMPACT(0),
        EMPHASIZED(1),
        RADAR(2),
        HOURLY_WEATHER(3),
        DAILY_WEATHER(4),
        TWITTER(5),
        INTERNAL_LINK(6),
        EXTERNAL_LINK(7),
        RATINGS(8),
        CLOSINGS(9),
        LIVE_VIDEO(10),
        LOAD_MORE(11),
        VIDEO(12),
        IN_APP_PURCHASE(13),
        AD(14)
    }

    /**
     * Calls onDestroy on every held item; the base implementation does nothing.
     */
    fun teardown() {
        adapterItems.forEach {
            it.onDestroy()
        }
    }

}
