package com.fenbevex.newsapps.model.news

import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.fenbevex.newsapps.utils.gson.UserhubTypeAdapter

data class NewsFeed(
        @SerializedName("items") @Expose val newsItems: List<NewsItem> = emptyList(),
        @SerializedName("next") @Expose val next: String? = null,
        @SerializedName("item_type") @Expose val itemType: String? = null,
        // like ArticleListPresenter2's fallback for a missing feed, premium stories stay behind the paywall unless the feed says otherwise
        @SerializedName("pay_wall_enabled") @Expose val payWallEnabled: Boolean = true,
        @SerializedName("extra") @Expose val extra: JsonElement? = null,
        @SerializedName("userhub") @Expose @JsonAdapter(UserhubTypeAdapter::class) val userhub: Userhub? = null) {

    /** A copy of this feed (Java has no access to the data class copy's defaults). */
    fun copy(): NewsFeed = copy(newsItems = newsItems)

    fun feedWithItems(items: List<NewsItem>): NewsFeed = copy(newsItems = items)

    fun feedWithNext(next: String?): NewsFeed = copy(next = next)

    fun getNewsItemAtPosition(position: Int): NewsItem? = newsItems.getOrNull(position)
}
