/*
 * Maps news items to adapter view items by item type, choosing emphasized or compact story cards
 * and passing weather, ratings and ad cards the repositories and managers they need. The init
 * block seeds the default image, ad unit and base url from the configuration. The with* setters
 * change this same instance and return it, so they must run before converting, and they affect
 * everyone holding the factory. Both list conversions send items through toNewsViewItem, except
 * that the first story-like item may be forced into an emphasized card.
 */
package com.fenbevex.newsapps.data

import android.graphics.Color
import com.fenbevex.newsapps.RatingsCardManager
import com.fenbevex.newsapps.data.repository.CardConfigurationRepository
import com.fenbevex.newsapps.data.repository.ReadStoriesRepository
import com.fenbevex.newsapps.data.repository.weather.LocationRepository
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository
import com.fenbevex.newsapps.data.repository.weather.WeatherFeedRepository
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.IAdStateManager
import com.fenbevex.newsapps.model.configuration.Configuration
import com.fenbevex.newsapps.model.news.NewsFeed
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.AdItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.ClosingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.CompactStoryItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.DailyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.EmphasizedStoryItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.HourlyWeatherWithHeaderItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.LiveVideoItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.NewsViewItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RadarItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.RatingsItem
import com.fenbevex.newsapps.view.newsfragment.newsadapter.VideoStoryItem

class NewsViewItemFactoryImpl(val configuration: Configuration, private var emphasized : Boolean = false, private var emphasizedFirstCard : Boolean = false, private var compact : Boolean = false,
                              val weatherRepository : WeatherFeedRepository, val adStateManager : IAdStateManager, val ratingsCardManager : RatingsCardManager,
                              val cardConfigRepository : CardConfigurationRepository, val readStoriesRepository : ReadStoriesRepository, val simpleWeatherRepository : SimpleWeatherRepository,
                                val locationRepository : LocationRepository, val analyticsService: AnalyticsService) : NewsViewItemFactory {

    /**
     * Stays empty when the configuration has no default image, and is passed to every story card.
     */
    var defaultImageUrl : String = ""
    /**
     * Set from the configuration at construction and replaced by withAdUnitID. It is read only
     * when an advertisement item is built.
     */
    var fullAdUnitId : String = ""
    var contentUrl : String = ""

    init {
        configuration.defaultImage?.let {
            defaultImageUrl = it
        }

        // Assigned unconditionally, unlike the two nullable values around it.
        configuration.getFullAdUnitId().let {
            fullAdUnitId = it
        }

        configuration.urls.baseUrl?.let {
            contentUrl = it
        }
    }

    /**
     * Changes the ad unit only for advertisement items built later, because items already built
     * hold their own copy of the string.
     */
    override fun withAdUnitID(adUnitId: String) : NewsViewItemFactory {
        this.fullAdUnitId = adUnitId
        return this
    }

    /**
     * Affects only the list conversions, because toNewsViewItem ignores this flag.
     */
    override fun withFirstCardEmphasized(emphasized: Boolean): NewsViewItemFactory {
        this.emphasizedFirstCard = emphasized
        return this
    }

    override fun withEmphasizedCards(emphasized: Boolean): NewsViewItemFactory {
        this.emphasized = emphasized
        return this
    }

    override fun withCompactCards(compact : Boolean): NewsViewItemFactory {
        this.compact = compact
        return this
    }

    override fun toNewsViewItem(item: NewsItem): NewsViewItem<*, *>? {

        // The comparison ignores case, so a style of "Breaking" or "BREAKING" also gives an
        // emphasized card even when the emphasized flag is off.
        val emphasized = item.style.equals("breaking", true)

        // An item with no type, or with a type not listed below, yields null.
        return item.itemType?.let {
            when (it) {
                "story",
                "external-link",
                "internal-link" -> return when {
                    // Emphasis wins over compact. Every other story-like item becomes a compact
                    // card whether or not the compact flag is set.
                    this.emphasized || emphasized -> EmphasizedStoryItem(defaultImageUrl, Color.BLACK, item)
                    this.compact -> CompactStoryItem(defaultImageUrl, Color.BLACK, item)
                    else -> CompactStoryItem(defaultImageUrl, Color.BLACK, item)
                }

                "video" -> VideoStoryItem(item)
                "live-video" -> LiveVideoItem(item)

                "wx_radar" -> RadarItem(item, locationRepository)

                "wx_daily_forecast" ->
                    DailyWeatherWithHeaderItem(item, simpleWeatherRepository)

                "wx_hourly_forecast" ->
                    HourlyWeatherWithHeaderItem(item, simpleWeatherRepository)

                "ratings" -> RatingsItem(item, configuration.brandName, ratingsCardManager, cardConfigRepository, analyticsService)

                "advertisement" -> AdItem(item, contentUrl, fullAdUnitId)
                "closings" -> ClosingsItem(item)

                else -> null
            }
        }
    }

    override fun toNewsViewItems(feed: NewsFeed): List<NewsViewItem<*, *>> {

        val items = mutableListOf<NewsViewItem<*, *>>()

        // Emphasis applies only when the very first item is a story. For items [video, story], no
        // card is forced to emphasized, and the story goes through toNewsViewItem.
        feed.newsItems.forEachIndexed { index, item ->
            val isStory = (item.itemType == "external-link" || item.itemType == "story" || item.itemType == "internal-link")


            if (this.emphasizedFirstCard && index == 0 && isStory) {
                items.add(EmphasizedStoryItem(defaultImageUrl, Color.BLACK, item))
            } else {
                // Items that map to null are skipped, so the result can be shorter than the feed.
                toNewsViewItem(item)?.let {
                    items.add(it)
                }
            }
        }

        return items
    }

    override fun toNewsViewItems(feeds: List<NewsFeed>): List<NewsViewItem<*, *>> {
        val items = mutableListOf<NewsViewItem<*, *>>()

        // Only the first story-like item across all feeds gets emphasized
        var firstItemEmphasized = false

        feeds.forEach  {
            it.newsItems.forEach { item ->
                val isStory = (item.itemType == "external-link" || item.itemType == "story" || item.itemType == "internal-link")

                when {
                    // For feeds [[video, story], [story]], the story in the first feed is
                    // emphasized. The later story goes through toNewsViewItem, where the flag or a
                    // breaking style can still emphasize it.
                    this.emphasizedFirstCard && !firstItemEmphasized && isStory -> {
                        items.add(EmphasizedStoryItem(defaultImageUrl, Color.BLACK, item))
                        firstItemEmphasized = true
                    }

                    else -> {
                        toNewsViewItem(item)?.let {item ->
                            items.add(item)
                        }
                    }
                }
            }
        }

        return items
    }
}
