/*
 * Shows Outbrain recommendations for a link inside a RecyclerView, with a loading row while
 * fetching and a header row above the results. A load call first shows or hides the attached
 * RecyclerView, then builds an OBRequest, takes its response from a shared in-memory cache or
 * fetches it through the Outbrain SDK, and maps it to a flat list of marker objects on a
 * background thread. That list replaces items on the main thread, and each row's view type, holder
 * and binding are chosen from the class of its entry. Row clicks are resolved back to their entry
 * by adapter position and passed to the RecommendationOnClick given at construction.
 */
package com.fenbevex.newsapps.view.outbrain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.LruCache
import androidx.recyclerview.widget.RecyclerView

import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Entities.OBRecommendationsResponse
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.FetchRecommendations.RecommendationsListener
import com.outbrain.OBSDK.Outbrain
import com.fenbevex.newsapps.R

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OutbrainRecyclerAdapter(
    private val recommendationOnClick: RecommendationOnClick
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only LoadingObject, HeaderObject or Recommendation entries, and getItemViewType and
     * onBindViewHolder branch on exactly these classes.
     */
    private val items = mutableListOf<Any>()

    private val disclosureOnClick = View.OnClickListener {
        // Resolves the clicked view to a row position, so the view holder must pass the row's
        // itemView rather than a child; the cast assumes that row holds a Recommendation.
        val adapterPosition = recyclerView.getChildAdapterPosition(it)
        val recommendation = (items[adapterPosition] as Recommendation).recommendation
        recommendationOnClick.disclosureViewClicked(it, recommendation)
    }

    private val itemOnClick = View.OnClickListener {
        val adapterPosition = recyclerView.getChildAdapterPosition(it)
        val recommendation = (items[adapterPosition] as Recommendation).recommendation
        recommendationOnClick.recommendationViewClicked(it, recommendation)
    }

    private val outbrainLogoOnClick = View.OnClickListener {
        val url = Outbrain.getOutbrainAboutURL(it.context)
        recommendationOnClick.outbrainLogoClicked(it, url)
    }

    private var recommendationsResponse: OBRecommendationsResponse? = null
    /**
     * Set only in onAttachedToRecyclerView, so loadReccomendations and the click listeners need
     * the adapter to be attached first.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Marker for the single placeholder row shown while a load is pending; it carries no data and
     * binds nothing.
     */
    class LoadingObject

    /**
     * Keeps the request the results came from so the header holder can bind it.
     */
    class HeaderObject(
        val obRequest: OBRequest
    )

    class Recommendation(
        val recommendation: OBRecommendation
    )

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun setRecommendationsResponse(recommendationsResponse: OBRecommendationsResponse) {
        this.recommendationsResponse = recommendationsResponse
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> OutbrainHeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_outbrain_header, parent, false),
                outbrainLogoOnClick
            )
            LOADING -> LoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.loading_view, parent, false)
            )
            else -> {
                OutbrainViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.outbrain_recommendation_layout,
                        parent,
                        false
                    ), itemOnClick, disclosureOnClick
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val data: Any = items[position]) {
            is LoadingObject -> {
                // Nothing to see here
            }
            is HeaderObject -> (holder as OutbrainHeaderViewHolder).bind(data.obRequest)
            is Recommendation -> (holder as OutbrainViewHolder).bind(data.recommendation)
        }
    }

    /**
     * LoadingObject maps to LOADING (-1), HeaderObject to HEADER (0) and anything else to
     * RECOMMENDATION (1), which onCreateViewHolder also treats as its fallback.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LoadingObject -> LOADING
            is HeaderObject -> HEADER
            else -> RECOMMENDATION
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun loadReccomendations(
        isPremiumSubscriber: Boolean,
        outbrain: com.fenbevex.newsapps.model.configuration.Outbrain,
        link: String?
    ) {
        // Hide the view when Outbrain is disabled, the user is a premium subscriber or there is no link
        if (!outbrain.isEnabled || isPremiumSubscriber || link == null) {
            recyclerView.visibility = View.GONE
            return
        }
        // Visibility is restored here because an earlier empty or failed load may have set it to
        // GONE.
        recyclerView.visibility = View.VISIBLE
        enabledLoadRecommendations(link, outbrain.widgetId)
    }

    private var disposable: Disposable? = null

    private fun enabledLoadRecommendations(link: String, widgetId: String) {
        // Disposes any earlier load so its late result cannot replace the rows of this one.
        cancel()
        disposable = Single.just(OBRequest(link, widgetId))
            .flatMap {
                // Serves a cached response when this request was loaded before; only successful
                // fetches are put in the cache, inside fetchRecommendations.
                val recommendations = CACHE[it]
                if (recommendations != null) {
                    getReccomendations(recommendations)
                } else fetchRecommendations(it)
            }
            .map {
                // A null request or list counts as empty; for example three recommendations give
                // [HeaderObject, Recommendation, Recommendation, Recommendation], four rows, while
                // zero give an empty list with no header.
                val request = it.obRequest ?: OBRequest()
                val recommendations = it.all ?: emptyList()
                val items = mutableListOf<Any>()
                if (recommendations.isNotEmpty()) {
                    items.add(HeaderObject(request))
                    items.addAll(recommendations.map { recommendation ->
                        Recommendation(recommendation)
                    })
                }
                items
            }
            // Ensure we handle errors by returning an empty list and hiding the view
            .onErrorReturnItem(mutableListOf())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                items.clear()
                items.addAll(result)
                notifyDataSetChanged()
                // An empty result, from no recommendations or from an error, hides the view until
                // the next load makes it visible again.
                if (items.isEmpty()) {
                    recyclerView.visibility = View.GONE
                }
            }

        // Shows one loading row at once; the subscription's result arrives later through the io
        // and main-thread schedulers and replaces it.
        items.clear()
        items.add(LoadingObject())
        notifyDataSetChanged()
    }

    private fun getReccomendations(recommendationsResponse: OBRecommendationsResponse): Single<OBRecommendationsResponse> {
        return Single.just(recommendationsResponse)
    }

    private fun fetchRecommendations(obRequest: OBRequest): Single<OBRecommendationsResponse> {
        // Turns the SDK callback into a Single; the cache is filled before onSuccess so a later
        // load of the same request skips the SDK call.
        return Single.create<OBRecommendationsResponse> {
            Outbrain.fetchRecommendations(obRequest, object : RecommendationsListener {
                override fun onOutbrainRecommendationsSuccess(recommendations: OBRecommendationsResponse?) {
                    // A null success becomes an error, which the chain's onErrorReturnItem turns
                    // into an empty list.
                    if (recommendations == null) {
                        it.onError(NullPointerException("Reccomendations cannot be null"))
                    } else {
                        CACHE.put(obRequest, recommendations)
                        it.onSuccess(recommendations)
                    }
                }

                override fun onOutbrainRecommendationsFailure(ex: Exception?) {
                    // tryOnError does not report the error as undeliverable when cancel has
                    // already disposed the subscriber.
                    it.tryOnError(ex ?: Exception("Recommendations fetch failed"))
                }
            })
        }
    }

    /**
     * Does nothing when no load was started or it is already disposed; the rows are left as they
     * are.
     */
    fun cancel() {
        disposable?.run {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    companion object {
        const val HEADER = 0
        const val RECOMMENDATION = 1
        const val LOADING = -1

        private const val MAX = 64 / 2
        /**
         * Shared by every adapter instance and holds at most 32 responses (64 / 2), dropping the
         * least recently used.
         */
        private val CACHE = LruCache<OBRequest, OBRecommendationsResponse>(MAX)
    }
}
