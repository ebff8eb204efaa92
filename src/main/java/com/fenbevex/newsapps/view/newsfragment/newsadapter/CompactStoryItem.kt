/*
 * Builds a compact news card with a bold title, one image and an age label. bindView greys the
 * title when ReadTitles already holds it and scales its size with the system font scale. It takes
 * the image from a link item's own URL, else the first photo sub-item, else the first sub-item,
 * else the default URL, and loads it with Glide, falling back to the default on error. The age
 * comes from the later of the publish and update dates through UpdateDateUtils; it is coloured for
 * recency and hidden past twelve hours. unbindView clears the image for reuse.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.NoAdsManager
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.ReadTitles
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.utils.UpdateDateUtils

class CompactStoryItem(val defaultImageUrl: String, val titleColor: Int, item: NewsItem
) : NewsViewItem<CompactStoryItem, CompactStoryItem.ViewHolder>(item) {
    override fun getType(): Int {
        return NewsViewItemAdapter.Types.COMPACT.typeCode
    }

    override fun getViewHolder(v: View?): ViewHolder {
        return ViewHolder(v, defaultImageUrl, titleColor)
    }

    override fun getLayoutRes(): Int {
        return R.layout.compact_card_layout
    }

    class ViewHolder(itemView: View?, val defaultImageUrl: String, val titleColor: Int
    ) : NewsViewItemViewHolder<CompactStoryItem>(itemView) {

        init {
            ButterKnife.bind(this, itemView!!)
        }

        override fun unbindView(item: CompactStoryItem?) {
            // Clearing the drawable keeps a recycled row from showing the previous story's picture
            // while the new one loads.
            image.setImageDrawable(null)
        }

        override fun bindView(item: CompactStoryItem?, payloads: List<Any>?) {
            val titleText = item?.item?.title ?: ""

            /**
             * This is to allow for larger than default fonts
             */
            val SCALE_RATIO = 20

            val fontScale = itemView.context.resources.configuration.fontScale.toFloat()

            var titleColorToUse = titleColor

            // Matching is by exact title text, so a read story shows in the read headline colour
            // in place of titleColor.
            if(ReadTitles.Titles.contains(titleText)){
                titleColorToUse = ContextCompat.getColor(itemView.context, R.color.read_headline_color)
            }
            titleTextView.setTextColor(titleColorToUse)
            titleTextView.typeface = Typeface.DEFAULT_BOLD

            // textSize is in sp, so with a font scale of 1.3 the title is 20 × 1.3 = 26 sp.
            titleTextView.textSize = SCALE_RATIO * fontScale
            titleTextView.text = titleText
            if (insiderIcon != null) {
                val isInsider = item?.item?.license?.equals("premium", ignoreCase = true) ?: false
                val isUserGoldMember = NoAdsManager.get().isInsider
                // The insider badge is kept hidden
                insiderIcon.visibility = View.GONE
            }

            /**
             * Get main media image.
             */
            var photoItem: NewsItem? = NewsItem(imageUrl = defaultImageUrl)
            // photoItem starts as the default image and is replaced only by a candidate that has a
            // non-empty URL.
            val newsItems: List<NewsItem>? = item?.item?.newsItems
            var firstPhotoItem: NewsItem? = firstPhotoItem(newsItems ?: ArrayList())
            val newsItem = item?.item
            val isInternalLink = ((newsItem?.itemType?.equals("internal-link", ignoreCase = true) ?: false))
            // Link items use their own imageUrl and ignore any photo sub-item; if that URL is
            // empty, the default image stays.
            if (isInternalLink ||
                    (newsItem?.itemType?.equals("external-link", ignoreCase = true) ?: false)) {
                firstPhotoItem = NewsItem(imageUrl = newsItem!!.imageUrl)
            }
            if (!TextUtils.isEmpty(firstPhotoItem?.imageUrl)) {
                photoItem = firstPhotoItem
            }
            if (photoItem != null) {
                val imageUrl = ImageUrlScrubber.scrub(photoItem.imageUrl)
                val requestOptions = RequestOptions()
                        .fitCenter()
                        .placeholder(ColorDrawable(Color.DKGRAY))
                // A dark grey placeholder shows while loading; on failure a second request loads
                // defaultImageUrl with the same options.
                Glide.with(image)
                        .load(imageUrl)
                        .apply(requestOptions)
                        .error(
                                Glide.with(image)
                                        .load(defaultImageUrl)
                                        .apply(requestOptions)
                        )
                        .into(image)
            }

            /**
             * Set the latest date (update or publish)
             */
            // Convert to milliseconds
            val publishMillis = (item?.item?.publishDate ?: 0L) * 1000
            val updateMillis = (item?.item?.updateDate ?: 0L) * 1000
            // Both dates are in seconds, and the later one wins. Example: publish 1,000 and update
            // 1,600 give 1,600,000 ms; with no update date (0), the publish time is used.
            val latestDate = if (updateMillis > publishMillis) updateMillis else publishMillis


            /**
             * Set minutes ago age.
             */
            val result = UpdateDateUtils.Factory
                .getMinutesAgoWithText(latestDate)

            // first is the age in whole minutes, and second is the label text shown to the user.
            val minutesAgo: Int = result.first
            val updateDateString: String? = result.second

            var minutesAgoTextColor = ContextCompat
                    .getColor(
                        itemView.context,
                        R.color.light_gray_text_color
                    )

            // An age of 30 minutes or less uses the station colour; 31 minutes stays light grey.
            if (minutesAgo <= 30) {
                minutesAgoTextColor = ContextCompat.getColor(itemView.context, R.color.station_color)
            }
            minutesAgoText.setTextColor(minutesAgoTextColor)

            // Hide the age label for items older than 12 hours
            minutesAgoText.text = updateDateString
            // 60 × 12 = 720 minutes, so 720 still shows and 721 hides. Both branches set
            // visibility because a recycled row may carry the previous state.
            if (minutesAgo > 60 * 12) {
                minutesAgoText.visibility = View.GONE
            } else {
                minutesAgoText.visibility = View.VISIBLE
            }
        }

        /**
         * Scans in order and stops at the first item whose itemType is "photo" in any case; null
         * types are skipped. With no photo it returns the first item, and with an empty list null.
         * Example: [video, photo A, photo B] gives photo A.
         */
        private fun firstPhotoItem(subItems: List<NewsItem>): NewsItem? {
            var firstPhotoItem: NewsItem? = null
            val count = subItems.size
            for (i in 0 until count) {
                if (firstPhotoItem != null) {
                    break
                }
                if (subItems[i].itemType != null) {
                    if (subItems[i].itemType.equals("photo", ignoreCase = true)) {
                        firstPhotoItem = subItems[i]
                    }
                }
            }
            if (firstPhotoItem == null && count > 0) {
                firstPhotoItem = subItems[0]
            }
            return firstPhotoItem
        }

        @BindView(R.id.title_text) lateinit var titleTextView: TextView

        @BindView(R.id.image) lateinit var image: ImageView

        @BindView(R.id.minutes_ago_txt) lateinit var minutesAgoText: TextView

        @BindView(R.id.share_btn) lateinit var shareButton: ImageView

        @BindView(R.id.insider_icon)
        lateinit var insiderIcon: ImageView

    }

}
