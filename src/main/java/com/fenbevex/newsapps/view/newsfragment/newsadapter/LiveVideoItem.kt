/*
 * Shows a live-video news card made of an image, loaded with Glide from the item's scrubbed image
 * URL, and a bold white title. The item supplies the layout and the LIVE_VIDEO type code, and its
 * view holder does all the drawing in bindView. Unbinding does nothing, so the image load and the
 * text are simply replaced on the next bind.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.utils.ImageUrlScrubber
import com.fenbevex.newsapps.view.base.TriangleView

class LiveVideoItem(item: NewsItem) : NewsViewItem<LiveVideoItem, LiveVideoItem.ViewHolder>(item) {
    override fun getType(): Int {
        return NewsViewItemAdapter.Types.LIVE_VIDEO.typeCode
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.live_video_card_layout
    }


    class ViewHolder (itemView: View) : NewsViewItemViewHolder<LiveVideoItem>(itemView) {

        @BindView(R.id.title_text)
        lateinit var titleTextView: TextView

        @BindView(R.id.play_button_triangle)
        lateinit var playButton: TriangleView


        @BindView(R.id.image)
        lateinit var imageView: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun unbindView(item: LiveVideoItem?) {

        }

        override fun bindView(item: LiveVideoItem?, payloads: MutableList<Any>) {
            // The item may be null; then the URL, and later the title, come through as null.
            val show = item?.item
            val imageUrl = show?.imageUrl
            val scrubbed = ImageUrlScrubber.scrub(imageUrl)

            if (imageView != null) {

                imageView?.apply {
                    val context = this.context
                    // Glide tied to the view shows a dark gray placeholder until the image loads,
                    // then fits the image inside the view.
                    Glide.with(this)
                            .load(scrubbed)
                            .apply(RequestOptions()
                                    .fitCenter()
                                    .placeholder(ColorDrawable(Color.DKGRAY)))
                            .into(this)


                }
            }


            // This is the resources' Configuration, read only for its fontScale.
            val displayMetrics = itemView.resources.configuration

            titleTextView.apply {
                setTypeface(Typeface.DEFAULT_BOLD)
                // The size is scaled by the configuration's font scale; for example, 20 × 1.15
                // gives 23.
                textSize = 20 * displayMetrics.fontScale
                setTextColor(Color.WHITE)
                text = item?.item?.title
            }
        }

    }
}
