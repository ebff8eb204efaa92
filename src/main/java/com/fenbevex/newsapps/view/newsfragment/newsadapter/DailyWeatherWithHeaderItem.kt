/*
 * Shows a weather card in the news list with a fixed item type and layout. Each view holder gets
 * the same weather repository the item was built with. Binding a holder cancels any earlier
 * subscription and starts a fresh fetch. When a location and feed arrive, it fills the header,
 * condition text, icon and a horizontal daily forecast list. Unbinding cancels the pending fetch,
 * so a late result is not delivered into a recycled holder's views. The single disposable field is
 * the state shared by bindView, unbindView and the fetch callback.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.view.newstabs.weather.DailyWeatherRecyclerAdapter

import io.reactivex.disposables.Disposable

class DailyWeatherWithHeaderItem(item: NewsItem,
                                 val simpleWeatherRepository: SimpleWeatherRepository) :
    NewsViewItem<DailyWeatherWithHeaderItem, DailyWeatherWithHeaderItem.ViewHolder>(item) {

    override fun getViewHolder(v: View?) = ViewHolder(v, simpleWeatherRepository)

    override fun getType(): Int = NewsViewItemAdapter.Types.DAILY_WEATHER.typeCode

    override fun getLayoutRes(): Int = R.layout.weather_conditions_layout

    class ViewHolder(
        itemView: View?,
        val simpleWeatherRepository: SimpleWeatherRepository
    ) : NewsViewItemViewHolder<DailyWeatherWithHeaderItem>(itemView) {
        @BindView(R.id.progress_text)
        lateinit var progressTextView: TextView

        @BindView(R.id.header_text)
        lateinit var headerTextView: TextView

        @BindView(R.id.conditions_txt)
        lateinit var conditionsTextView: TextView

        @BindView(R.id.bottom_header)
        lateinit var bottomHeaderTextView: TextView

        @BindView(R.id.weather_recycler)
        lateinit var weatherRecycler: RecyclerView

        @BindView(R.id.condition_image)
        lateinit var conditionImage: ImageView

        @BindView(R.id.loading_view)
        lateinit var loadingView: View

        @BindView(R.id.conditions_container)
        lateinit var conditionsContainer: View

        @BindView(R.id.top_conditions_container)
        lateinit var topContainer: View

        @BindView(R.id.bottom_conditions_container)
        lateinit var bottomContainer: View

        private var disposable: Disposable? = null

        init {
            // Fills the @BindView fields, which stay unset until this runs; a null itemView throws
            // here.
            ButterKnife.bind(this, itemView!!)
        }

        private fun dispose() {
            // Skips a null or already disposed subscription, so bindView and unbindView may call
            // this repeatedly and in any order.
            if (disposable != null && !disposable!!.isDisposed) {
                disposable!!.dispose()
            }
        }

        override fun unbindView(item: DailyWeatherWithHeaderItem?) {
            dispose()
        }

        override fun bindView(item: DailyWeatherWithHeaderItem?, payloads: MutableList<Any?>?) {
            // A recycled holder may still have a fetch running for its previous item, so that
            // fetch is cancelled before another starts.
            dispose()

            disposable =
                simpleWeatherRepository.fetch()
                    .subscribe({
                        // The result is a pair: first the location, then the feed, which may be
                        // null.
                        bind(it.first, it.second)
                    }, {
                        // Fetch errors are ignored.
                    })
        }

        fun bind(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed?) {
            // With a null feed nothing changes, so the loading view keeps whatever visibility it
            // had.
            if (weatherFeed != null) {
                loadingView.visibility = View.GONE
                val context = loadingView.context
                // Missing current conditions or a missing forecast each leave their own views
                // untouched while the other part still binds. For example, apparentTemp 12 and
                // displayName Paris give "12° in Paris".
                weatherFeed.currentConditions?.let {
                    val headerText = "${it.apparentTemp}° in ${weatherLocation.displayName}"
                    headerTextView.text = headerText
                    conditionsTextView.text = it.wx
                    // Glide.with(view) ties the icon request to the lifecycle of the view's host.
                    Glide.with(conditionImage)
                        .load(it.icon)
                        .into(conditionImage)

                }
                weatherFeed.dailyForecast?.let {
                    // Every bind that carries a forecast builds a new adapter and layout manager,
                    // replacing the previous ones.
                    val adapter = DailyWeatherRecyclerAdapter(it)
                    weatherRecycler.adapter = adapter
                    weatherRecycler.layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL, false
                    )
                    adapter.notifyDataSetChanged()

                }
            }
        }
    }
}
