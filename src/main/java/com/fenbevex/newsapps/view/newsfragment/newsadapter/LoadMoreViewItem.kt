/*
 * Defines the feed's load-more card, which only inflates its layout, reports the LOAD_MORE type
 * code and binds its button. It extends AbstractItem directly rather than NewsViewItem, so it
 * carries no news item and does not fit NewsViewItemAdapter's item type.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.Button

import butterknife.BindView
import butterknife.ButterKnife

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.fenbevex.newsapps.R

class LoadMoreViewItem : AbstractItem<LoadMoreViewItem, LoadMoreViewItem.ViewHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.load_more_card
    }

    override fun getType(): Int {
        return NewsViewItemAdapter.Types.LOAD_MORE.typeCode
    }

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(itemView: View) : FastAdapter.ViewHolder<LoadMoreViewItem>(itemView) {

        /**
         * Nothing changes per bind; the button is only found, and no click handling is set here.
         */
        override fun bindView(item: LoadMoreViewItem, payloads: MutableList<Any>) {

        }

        override fun unbindView(item: LoadMoreViewItem) {

        }

        init {
            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.load_more_button)
        lateinit var loadMoreButton: Button
    }
}
