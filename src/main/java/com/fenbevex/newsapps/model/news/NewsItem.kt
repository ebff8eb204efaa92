/*
 * Describes one feed entry as Gson reads it. Entries nest through newsItems, so one item can hold
 * a whole section of child items. Every property has a default, which gives the class the
 * no-argument constructor that the parcel reader calls, and every property is var so the reader
 * can set them one at a time. The with methods return copies that differ in one property and leave
 * this item unchanged. The copy is shallow, so the child list and the JSON objects are shared.
 */
package com.fenbevex.newsapps.model.news

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel(Parcel.Serialization.BEAN)
data class NewsItem(
        @SerializedName("item_type") @Expose var itemType: String? = null,
        @SerializedName("id") @Expose var id: Double? = null,
        @SerializedName("title") @Expose var title: String = "",
        @SerializedName("link") @Expose var link: String? = null,
        @SerializedName("image_url") @Expose var imageUrl: String? = null,
        @SerializedName("thumbnail") @Expose var thumbnailUrl: String? = null,
        @SerializedName("display_template") @Expose var displayTemplate: String? = null,
        @SerializedName("style") @Expose var style: String? = null,
        @SerializedName("license") @Expose var license: String? = null,
        @SerializedName("category") @Expose var category: String? = null,
        @SerializedName("publish_date") @Expose var publishDate: Long? = null,
        @SerializedName("update_date") @Expose var updateDate: Long? = null,
        @SerializedName("byline") @Expose var byline: String? = null,
        @SerializedName("dateline") @Expose var dateline: String? = null,
        @SerializedName("body") @Expose var body: String? = null,
        @SerializedName("excerpt") @Expose var excerpt: String? = null,
        @SerializedName("description") @Expose var description: String? = null,
        @SerializedName("copyright") @Expose var copyright: String? = null,
        @SerializedName("stream_url") @Expose var streamUrl: String? = null,
        @SerializedName("links") @Expose var links: JsonObject? = null,
        @SerializedName("target") @Expose var target: String? = null,
        @SerializedName("ad_free_link") @Expose var adFreeLink: String? = null,
        @SerializedName("limit") @Expose var limit: Limit? = null,
        @SerializedName("extra") @Expose var extra: JsonElement? = null,
        @SerializedName("items") @Expose var newsItems: List<NewsItem> = emptyList()) {

    // copy keeps every other property, including the same child list instance.
    fun withLink(link: String?): NewsItem = copy(link = link)

    fun withStreamUrl(streamUrl: String?): NewsItem = copy(streamUrl = streamUrl)

    fun withItemType(itemType: String?): NewsItem = copy(itemType = itemType)

    /** JSON "limit": {"count": n}, the number of items a feed item shows. */
    data class Limit(@SerializedName("count") @Expose var count: Int = 0)
}
