/*
 * Turns news items into Android intents: share sheets, story and video screens, and the radar
 * screen for a location. The source string given at construction is passed to the story and video
 * screens so they can load the same feed.
 */
package com.fenbevex.newsapps.view.newsfragment

import android.content.Context
import android.content.Intent

import com.google.android.gms.maps.model.LatLng
import com.fenbevex.newsapps.data.service.AnalyticsService
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.view.article.ArticleListActivity2
import com.fenbevex.newsapps.view.radar.WSIRadarActivity
import com.fenbevex.newsapps.view.video.ContinuousVideoPlaybackActivity

class DefaultNavigator(
    val source: String,
    val analyticsService: AnalyticsService
) {
    private fun shareIntentForItem(item: NewsItem): Intent {
        val sharingIntent = Intent()
        sharingIntent.type = "text/plain"
        sharingIntent.action = Intent.ACTION_SEND

        val title: String? = item.title

        title?.let {
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, it)
        }

        // contentStringForTitleAndLink never returns null, so EXTRA_TEXT is always set, even when
        // the text is empty.
        contentStringForTitleAndLink(title, item.link)?.let {
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT,
                it
            )
        }

        return sharingIntent
    }

    /**
     * Example: title "Storm" and link "x" give "Storm - x", no title with link "x" gives "x", and
     * null for both gives "".
     */
    private fun contentStringForTitleAndLink(title: String?, link: String?): String {
        var content: String = title ?: ""

        link?.apply {
            if (content.isNotEmpty())
                content += " - "

            content += this
        }

        return content
    }

    fun shareItem(context: Context, newsItem: NewsItem?) {
        newsItem?.let {
            context.startActivity(Intent.createChooser(shareIntentForItem(it), "Share story with.."))
        }
    }

    fun openItem(context: Context, newsItem: NewsItem?) {
        // Dispatches on itemType; a null item or any other type does nothing.
        when (newsItem?.itemType) {
            "story" -> openStory(context, newsItem)
            "tweet" -> openTweet(context, newsItem)
            "video" -> openVideo(context, newsItem)
            "link" -> openLink(context, newsItem)
        }
    }

    fun openLink(context: Context, item: NewsItem?) {}
    fun openTweet(context: Context, item: NewsItem?) {}

    fun openVideo(context: Context, item: NewsItem?) {
        context.startActivity(
            ContinuousVideoPlaybackActivity.playVideosFromSourceAtPosition(
                context,
                source,
                item?.title ?: ""
            )
        )
    }

    /**
     * Passes -1.0 as the id when the item or its id is null.
     */
    fun openStory(context: Context, item: NewsItem?) {
        context.startActivity(
            ArticleListActivity2.articleActivityForArticleSource(
                context,
                source,
                item?.title,
                item?.id ?: -1.0
            )
        )
    }

    fun openRadar(context: Context, latLng: LatLng) {
        val radarIntent = Intent(context, WSIRadarActivity::class.java)
        // Coordinates are stored as Double extras under the keys "lat" and "lon".
        radarIntent.putExtra("lat", latLng.latitude)
        radarIntent.putExtra("lon", latLng.longitude)
        context.startActivity(radarIntent)
    }

}
