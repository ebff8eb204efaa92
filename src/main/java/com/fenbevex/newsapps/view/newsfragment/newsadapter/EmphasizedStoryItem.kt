/*
 * Renders one highlighted news story as a list row. The item reports its view type code and
 * layout, and builds a ViewHolder carrying the default image URL and the title color. The holder's
 * views are bound by ButterKnife when it is created. bindView then fills the title, image,
 * breaking bar and age text from the wrapped NewsItem. unbindView clears the image when the row is
 * recycled. A title listed in ReadTitles.Titles is drawn in the read-headline color instead of
 * titleColor.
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
import com.fenbevex.newsapps.utils.BreakingAnimationUtil
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.utils.UpdateDateUtils
import com.fenbevex.newsapps.view.newstabs.cards.BreakingView

/**
 * defaultImageUrl is both the image used when a story has none and the Glide error fallback;
 * titleColor applies only to titles not yet read.
 */
class EmphasizedStoryItem(
        val defaultImageUrl: String,
        val titleColor: Int,
        item: NewsItem
) : NewsViewItem<EmphasizedStoryItem, EmphasizedStoryItem.ViewHolder>(item) {

    override fun getType(): Int {
        return NewsViewItemAdapter.Types.EMPHASIZED.typeCode
    }

    override fun getViewHolder(v: View?): ViewHolder {
        return ViewHolder(v, defaultImageUrl, titleColor)
    }

    override fun getLayoutRes(): Int {
        return R.layout.emphasized_card_layout
    }

    class ViewHolder(itemView: View?,
                     val defaultImageUrl: String,
                     val titleColor: Int
    ) : NewsViewItemViewHolder<EmphasizedStoryItem>(itemView) {

        @BindView(R.id.image) lateinit var image: ImageView
        @BindView(R.id.insider_icon) lateinit var insiderIcon: ImageView
        @BindView(R.id.title_text) lateinit var titleTextView: TextView
        @BindView(R.id.minutes_ago_txt) lateinit var minutesAgoText: TextView
        @BindView(R.id.share_btn) lateinit var shareButton: ImageView
        @BindView(R.id.breaking_view) lateinit var breakingView: BreakingView

        init {
            // Views must be bound here, before any bindView call reads the fields; a null itemView
            // throws at this point.
            ButterKnife.bind(this, itemView!!)
        }

        override fun unbindView(item: EmphasizedStoryItem?) {
            // Clearing the drawable on recycle stops the previous story's picture from showing
            // while Glide loads the next one.
            image?.setImageDrawable(null)
        }

        override fun bindView(item: EmphasizedStoryItem?, payloads: List<Any?>?) {
            // A missing item or title becomes an empty string, which is still looked up in
            // ReadTitles.
            val title = item?.item?.title ?: ""
            val fontScale = itemView.context.resources.configuration.fontScale
            titleTextView?.setTextColor(if (ReadTitles.Titles.contains(title))
                ContextCompat.getColor(itemView.context, R.color.read_headline_color)
            else
                titleColor)
            titleTextView?.setTypeface(Typeface.DEFAULT_BOLD)
            // The size is 20 times the system font scale, e.g. a scale of 1.3 passes 26.
            titleTextView?.setTextSize(20f * fontScale)
            titleTextView?.text = title

            // The insider icon is always hidden
            insiderIcon?.let {
                val isPremium = (item?.item?.license ?: "").equals("premium", ignoreCase = true)
                val isInsider = NoAdsManager.get().isInsider
                it.visibility = View.GONE
            }


            // Link items use their own image, others their first photo; the default image is the fallback
            var imageItem: NewsItem = NewsItem(imageUrl = defaultImageUrl)
            val strItem = item?.item
            // Non-link stories take a photo sub-item, or failing that the first sub-item.
            var imageitem = firstPhotoItem(item?.item?.newsItems ?: ArrayList<NewsItem>())
            val shouldGetOuterImage = strItem?.itemType?.equals("internal-link", ignoreCase = true) == true ||
                    strItem?.itemType?.equals("external-link", ignoreCase = true) == true
            // For internal or external links, the story's own imageUrl replaces the sub-item
            // choice.
            if (shouldGetOuterImage)
                imageitem = NewsItem(imageUrl = strItem!!.imageUrl)

            // A null or empty URL keeps the default-URL item, e.g. a link story with a blank
            // imageUrl shows defaultImageUrl.
            if (!TextUtils.isEmpty(imageitem?.imageUrl)) {
                imageItem = imageitem!!
            }

            val url = ImageUrlScrubber.scrub(imageItem.imageUrl)
            // A dark gray placeholder shows while loading, and a failed load falls back to a
            // second request for defaultImageUrl into the same view.
            Glide.with(image).load(url)
                    .apply(RequestOptions().centerCrop().placeholder(ColorDrawable(Color.DKGRAY)))
                    .error(Glide.with(image).load(defaultImageUrl)).into(image)



            val isBreaking = "breaking".equals(item?.item?.style, ignoreCase = true)
            // INVISIBLE rather than GONE keeps the bar's space in the layout for every row.
            breakingView?.visibility = if (isBreaking) View.VISIBLE else View.INVISIBLE
            if (isBreaking) {
                BreakingAnimationUtil.animateBreakingBar(breakingView, 1000, 10000)
            }
            // Dates are stored in seconds and converted to milliseconds, and the later of publish
            // and update wins: publish 1000 s and update 1200 s give 1,200,000 ms. A missing date
            // counts as 0.
            var modifiedDate = (item?.item?.publishDate ?: 0L) * 1000
            val updateDate = (item?.item?.updateDate ?: 0L) * 1000
            if (updateDate > modifiedDate) modifiedDate = updateDate
            // Gives the elapsed minutes together with the display text.
            val (minutes, minutesAgo) = UpdateDateUtils.getMinutesAgoWithText(modifiedDate)
            var color = ContextCompat.getColor(itemView.context, R.color.light_gray_text_color)
            // Age of 30 minutes or less uses the station color, otherwise light gray; above 720
            // minutes (12 hours) the text is hidden.
            if (minutes <= 30) {
                color = ContextCompat.getColor(itemView.context, R.color.station_color)
            }
            minutesAgoText?.setTextColor(color)
            minutesAgoText?.text = minutesAgo
            if (minutes > 720) {
                minutesAgoText?.visibility = View.GONE
            } else {
                minutesAgoText?.visibility = View.VISIBLE
            }
        }

        /**
         * Returns the first sub-item whose itemType is "photo", ignoring case. If there is none,
         * it returns the first sub-item whatever its type, and null for an empty list. So [video,
         * photoA, photoB] gives photoA, and [video] gives video.
         */
        private fun firstPhotoItem(subItems: List<NewsItem?>): NewsItem? {
            var photoItem: NewsItem? = null
            val size = subItems.size
            for (i in 0 until size) {
                if (photoItem != null) break
                val item = subItems[i]
                if ("photo".equals(item?.itemType, ignoreCase = true)) {
                    photoItem = item
                }
            }
            return photoItem ?: if (size > 0) subItems[0] else null
        }
    }
}
