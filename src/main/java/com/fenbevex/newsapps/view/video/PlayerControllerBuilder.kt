/*
 * Collects the ad options for a player and a news item, then builds a PlayerControllerImpl from
 * them.
 */
package com.fenbevex.newsapps.view.video

import com.fenbevex.newsapps.model.news.NewsItem

class PlayerControllerBuilder(val player: PlayerController.Player, val item : NewsItem) {

    /**
     * Stays null unless withAdTag is called, and build passes it on unchanged.
     */
    var adTag : String? = null

    var withAds = false

    fun withAds(withAds : Boolean) : PlayerControllerBuilder {
        this.withAds = withAds
        return this
    }

    fun withAdTag(adTag: String) : PlayerControllerBuilder {
        this.adTag = adTag
        return this
    }

    fun build() : PlayerController {
        return PlayerControllerImpl(player, item, withAds, adTag)
    }
}
