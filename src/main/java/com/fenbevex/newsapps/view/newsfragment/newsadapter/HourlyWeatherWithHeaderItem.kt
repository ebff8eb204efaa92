/*
 * Renders a news-feed card that shows the weather. The item itself only names the layout and the
 * view type, and hands the repository to each view holder it creates. On every bind the holder
 * subscribes to the repository's fetch and, when a result arrives, fills the header, the
 * conditions text, the condition icon and a horizontal hourly list. The subscription lives in the
 * holder and is disposed before each new bind and on unbind, so a recycled holder stops listening
 * to an earlier fetch.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.data.repository.weather.SimpleWeatherRepository
import com.fenbevex.newsapps.model.news.NewsItem
import com.fenbevex.newsapps.model.weather.WeatherFeed
import com.fenbevex.newsapps.model.weather.WeatherLocation
import com.fenbevex.newsapps.view.newstabs.weather.HourlyWeatherRecyclerAdapter

import io.reactivex.disposables.Disposable

class HourlyWeatherWithHeaderItem(item: NewsItem, val simpleWeatherRepository: SimpleWeatherRepository) : NewsViewItem<HourlyWeatherWithHeaderItem, HourlyWeatherWithHeaderItem.ViewHolder>(item) {
    override fun getLayoutRes(): Int = R.layout.weather_conditions_layout
    override fun getType(): Int = NewsViewItemAdapter.Types.HOURLY_WEATHER.typeCode


    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v, simpleWeatherRepository)

    class ViewHolder(itemView: View, val simpleWeatherRepository: SimpleWeatherRepository) : NewsViewItemViewHolder<HourlyWeatherWithHeaderItem>(itemView) {
        // Current fetch subscription; null until the first bind.
        private var disposable: Disposable? = null

        @BindView(R.id.header_text)
        lateinit var headerTextView: TextView

        @BindView(R.id.conditions_txt)
        lateinit var conditionsTextView: TextView

        @BindView(R.id.weather_recycler)
        lateinit var weatherRecycler: RecyclerView

        @BindView(R.id.progress_text)
        lateinit var progressTextView: TextView

        @BindView(R.id.bottom_header)
        lateinit var bottomHeaderTextView: TextView

        @BindView(R.id.loading_view)
        lateinit var loadingView: View

        @BindView(R.id.condition_image)
        lateinit var conditionImage: ImageView

        @BindView(R.id.conditions_container)
        lateinit var conditionsContainer: View


        @BindView(R.id.top_conditions_container)
        lateinit var topContainer: View

        @BindView(R.id.bottom_conditions_container)
        lateinit var bottomContainer: View


        init {
            // Must run before any lateinit view field is read, including on the next line, or the
            // read throws.
            ButterKnife.bind(this, itemView)
            bottomHeaderTextView.setText("Hourly Weather")
        }

        private fun dispose() {
            disposable?.let {
                if (!it.isDisposed) it.dispose()
            }
        }

        override fun unbindView(item: HourlyWeatherWithHeaderItem) {
            dispose()
        }

        override fun bindView(item: HourlyWeatherWithHeaderItem, payloads: MutableList<Any>) {
            dispose()
            // The result is a pair of location and feed; on error the handler does nothing and the
            // views stay as they were.
            disposable = simpleWeatherRepository.fetch()
                    .subscribe({ bind(it.first, it.second) }, {})
        }

        fun bind(weatherLocation: WeatherLocation, weatherFeed: WeatherFeed?) {
            // A null feed leaves the loading view showing and every text unchanged.
            weatherFeed?.let {
                loadingView.visibility = View.GONE
                val ctx = loadingView.context
                weatherFeed.currentConditions?.let {
                    // For an apparent temperature of 72 and a location named Springfield this
                    // shows "72° in Springfield".
                    headerTextView.text = "${it.apparentTemp}° in ${weatherLocation.displayName}"
                    conditionsTextView.text = it.wx

                    Glide.with(conditionImage)
                            .load(it.icon)
                            .apply(RequestOptions()
                                    .fitCenter()
                                    .placeholder(ColorDrawable(Color.DKGRAY)))
                            .into(conditionImage)


                }
                weatherFeed.hourlyForecast?.let {
                    // A new adapter is built on every bind with the forecast list and a click
                    // callback that does nothing.
                    val adapter = HourlyWeatherRecyclerAdapter(it, {

                    })
                    weatherRecycler.apply {
                        this.adapter = adapter
                        // Horizontal and not reversed, so the hours run in list order from the
                        // start edge.
                        layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
                    }
                    adapter.notifyDataSetChanged()

                }


            }
        }


    }
}
