/*
 * Shows a NewsItem as a video card in the news list, reporting the VIDEO type code and the
 * video_card_layout resource. Its ViewHolder binds the card's views through ButterKnife when it is
 * built. bindView fills the card from the wrapped NewsItem: Glide loads the image, the title is
 * drawn in bold white scaled by the font setting, and a relative time label is added. unbindView
 * clears both texts and the image before the holder is reused.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.utils.UpdateDateUtils
import com.fenbevex.newsapps.view.base.TriangleView

class VideoStoryItem(item: NewsItem) : NewsViewItem<VideoStoryItem, VideoStoryItem.ViewHolder>(item) {

    override fun getType(): Int {
        return NewsViewItemAdapter.Types.VIDEO.typeCode
    }

    override fun getViewHolder(v: View?): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.video_card_layout
    }

    class ViewHolder(itemView: View?) : NewsViewItemViewHolder<VideoStoryItem>(itemView) {

        @BindView(R.id.video_title_text)
        lateinit var titleText: TextView

        @BindView(R.id.video_minutes_ago_txt)
        lateinit var minutesAgoText: TextView

        @BindView(R.id.video_image)
        lateinit var image: ImageView

        @BindView(R.id.video_play_button)
        lateinit var playButton: TriangleView

        @BindView(R.id.video_share_btn)
        lateinit var shareButton: ImageButton


        init {
            // itemView is declared nullable, but the !! throws a NullPointerException if it is
            // null, so a real view is required.
            ButterKnife.bind(this, itemView!!)
        }

        override fun unbindView(item: VideoStoryItem?) {
            titleText.text = null
            minutesAgoText.text = null
            // Resource id 0 sets no drawable, which removes the previous card's image.
            image.setImageResource(0)
        }

        override fun bindView(item: VideoStoryItem?, payloads: MutableList<Any>?) {
            // Hidden on every bind, so video cards never show a share button whatever the item
            // holds.
            shareButton.visibility = View.GONE

            //Image
            val imageUrl = ImageUrlScrubber.scrub(item?.item?.imageUrl)
            val context = itemView.context

            // The dark grey placeholder stays visible until Glide finishes loading the scrubbed
            // URL into the view.
            Glide.with(image)
                    .load(imageUrl)
                    .apply(RequestOptions()
                            .fitCenter()
                            .placeholder(ColorDrawable(Color.DKGRAY)))
                    .into(image)
            val title = item?.item?.title ?: ""
            titleText.text = title

            // The size is 20 times the system font scale, so a scale of 1.3 gives 26.
            val textScale = context.resources.configuration.fontScale
            titleText.typeface = Typeface.DEFAULT_BOLD
            titleText.textSize = textScale * 20f
            titleText.setTextColor(Color.WHITE)

            titleText.text = title

            // The label uses the later of the publish and update times, and a missing value counts
            // as 0. For example, publish 1000 with update 1600 shows 1600, while a missing update
            // keeps 1000.
            var publishDate = item?.item?.publishDate
            if (item == null || publishDate == null) {
                publishDate = 0
            }

            var updateDate = item?.item?.updateDate
            if (updateDate == null) {
                updateDate = 0
            }
            if (updateDate > publishDate) {
                publishDate = updateDate
            }
            minutesAgoText.setTextColor(Color.WHITE)
            // The chosen time is multiplied by 1000 before the call, and only the second element
            // of the returned pair is shown.
            minutesAgoText.text = UpdateDateUtils.Factory.getMinutesAgoWithText(publishDate * 1000).second

        }
    }
}
