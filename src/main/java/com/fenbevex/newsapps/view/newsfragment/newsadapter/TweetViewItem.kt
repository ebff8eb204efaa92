/*
 * Describes a Twitter-type feed entry: the adapter gets its type code, the twitter_container
 * layout and a holder from it. The holder declares the loading view for id binding, binding an
 * item does nothing, and unbinding only records in a private flag that it happened.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import butterknife.BindView
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

class TweetViewItem(item: NewsItem) : NewsViewItem<TweetViewItem, TweetViewItem.ViewHolder>(item) {
    override fun getType(): Int {
        return NewsViewItemAdapter.Types.TWITTER.typeCode
    }

    override fun getViewHolder(v: View?): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.twitter_container
    }

    class ViewHolder(itemView: View?) : NewsViewItemViewHolder<TweetViewItem>(itemView) {
        @BindView(R.id.loading_view)
        lateinit var loadingView: View
        private var unbound = false
        override fun bindView(item: TweetViewItem?, payloads: List<Any>?) {}
        override fun unbindView(item: TweetViewItem?) {
            unbound = true
        }
    }
}
