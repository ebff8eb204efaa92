/*
 * Shows a closings card: a count read from the news item's extra JSON and a noun phrase matching
 * it. The ViewHolder binds its two optional TextViews when created and fills them in bindView;
 * unbindView does nothing.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.google.gson.JsonObject
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

class ClosingsItem(item: NewsItem) : NewsViewItem<ClosingsItem, ClosingsItem.ViewHolder>(item) {
    override fun getType(): Int {
        return NewsViewItemAdapter.Types.CLOSINGS.typeCode
    }

    override fun getViewHolder(v: View?): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_closings_card
    }

    class ViewHolder(itemView: View?) : NewsViewItemViewHolder<ClosingsItem>(itemView) {

        init {
            ButterKnife.bind(this, itemView!!)
        }

        override fun bindView(item: ClosingsItem?, payloads: List<Any>?) {
            val jsonObject: JsonObject? = item?.item?.extra?.asJsonObject
            // A missing item, extra object or count field gives 0.
            val count = jsonObject?.get("count")?.asInt ?: 0
            var closingsNoun = "closings and delays"
            // Example: count 1 gives "closing or delay" and 0 gives "closings or delays"; any
            // other value, negatives included, keeps "closings and delays".
            if(count == 1) {
                closingsNoun = "closing or delay"
            }
            if(count == 0) {
                closingsNoun = "closings or delays"
            }
            // Either view may be null when the layout lacks it, so each is set only if present.
            countTextView?.let { view ->
                view.text = count.toString()
            }
            closingsTextView?.let { view ->
                view.text = closingsNoun
            }
        }

        override fun unbindView(item: ClosingsItem?) {}

        @BindView(R.id.count_text) @JvmField var countTextView: TextView? = null
        @BindView(R.id.closings_text) @JvmField var closingsTextView: TextView? = null
    }
}
