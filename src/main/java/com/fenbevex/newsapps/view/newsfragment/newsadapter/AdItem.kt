/*
 * Wraps a news item as a feed row that shows one medium-rectangle Ad Manager banner. getViewHolder
 * builds the banner and gives it the ad unit id and a view id. It then passes the banner to the
 * ViewHolder, whose init adds it centred and filling the container. bindView requests an ad on
 * first bind, or once ten seconds have passed with no load running, then resumes the banner;
 * unbindView pauses it. The item keeps the most recently built banner so that onDestroy can
 * destroy it.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.RelativeLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.news.NewsItem

class AdItem(item: NewsItem, val contentUrl: String, val adUnitId: String) : NewsViewItem<AdItem, AdItem.ViewHolder>(item) {

    private var adView: AdManagerAdView? = null

    override fun getType(): Int {
        return NewsViewItemAdapter.Types.AD.typeCode
    }

    override fun getViewHolder(v: View?): ViewHolder {
        adView = AdManagerAdView(v?.context).apply { setAdSizes(AdSize.MEDIUM_RECTANGLE) }
        adView?.adUnitId = (adUnitId)
        adView?.setId(R.id.ad_view)
        return AdItem.ViewHolder(v, adView, contentUrl, adUnitId)
    }

    override fun onDestroy() {
        super.onDestroy()
        adView?.destroy()
    }

    override fun getLayoutRes(): Int {
        return R.layout.ad_container_layout
    }

    class ViewHolder(itemView: View?, val adView: AdManagerAdView?, val contentUrl: String = "", val adUnitId: String) : NewsViewItemViewHolder<AdItem>(itemView) {

        @BindView(R.id.container)
        lateinit var container: RelativeLayout

        init {
            ButterKnife.bind(this, itemView!!)
            val adParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT)
            adParams.addRule(RelativeLayout.CENTER_IN_PARENT)
            container.addView(adView, adParams)
        }

        override fun unbindView(item: AdItem?) {
            adView?.pause()
        }

        override fun bindView(item: AdItem?, payloads: MutableList<Any>?) {
            val lastUpdateTime: Long? = adView?.tag as Long?
            val isLoading = adView?.isLoading() ?: false

            // && binds tighter than ||, so a banner with no tag always loads, even mid-load;
            // otherwise it needs both ten elapsed seconds and no load in progress. Example: a tag
            // set 4,000 ms ago gives 4 seconds, so the banner is only resumed.
            if (lastUpdateTime == null || secondsFromTime(lastUpdateTime) >= 10 && !isLoading) {
                adView?.loadAd(adRequest())
                // The view tag holds the last request time in milliseconds and is read back as
                // Long? at the top of bindView.
                adView?.setTag(System.currentTimeMillis())
            }
            adView?.resume()
        }

        private fun secondsFromTime(lastUpdateTime: Long): Int {
            val currentTime = System.currentTimeMillis()
            val diff = currentTime - lastUpdateTime
            // Integer division truncates, so 9,999 ms counts as 9 seconds.
            val seconds = diff.toInt() / 1000
            return seconds
        }

        private fun needsLoading(lastUpdateTime: Long?): Boolean {
            // A null time becomes 0, the epoch, which is always far enough back to count as over
            // the interval.
            return isOverMinutesAgo(lastUpdateTime ?: 0L, AD_REFRESH_INTERVAL_MINUTES)
        }

        /**
         * Returns how many minutes ago the given time was
         */
        private fun minutesAgoFromTime(lastUpdateTime: Long = 0L): Int {
            val currentTime = System.currentTimeMillis()
            val diffInMinutes = (currentTime - lastUpdateTime).toInt() / 1000 / 60

            return diffInMinutes
        }

        private fun isOverMinutesAgo(lastUpdateTime: Long, minutes: Int): Boolean {
            val diffInMinutes = minutesAgoFromTime(lastUpdateTime)
            // The check is strictly greater, so with a 1-minute interval it needs 2 whole minutes,
            // i.e. 120,000 ms.
            return diffInMinutes > minutes
        }

        private val AD_REFRESH_INTERVAL_MINUTES: Int = 1

        fun adRequest(): AdManagerAdRequest {
            val adBuilder: AdManagerAdRequest.Builder = AdManagerAdRequest.Builder()
            // An empty contentUrl, the ViewHolder default, sends the request with no content URL.
            if (!contentUrl.equals("", ignoreCase = true)) {
                adBuilder.setContentUrl(contentUrl)
            }
            return adBuilder.build()
        }
    }
}
