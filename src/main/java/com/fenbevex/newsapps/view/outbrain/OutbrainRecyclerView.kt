/*
 * Wraps the Outbrain adapter in a RecyclerView that sets itself up, so a caller only sets a click
 * callback and calls loadRecommendations. init installs an OutbrainLayoutManager and the adapter,
 * giving the adapter a fixed inner listener that forwards each click to whatever
 * recommendationOnClick holds at that moment, so the callback can be set or replaced after
 * construction.
 */
package com.fenbevex.newsapps.view.outbrain

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.outbrain.OBSDK.Entities.OBRecommendation
import com.fenbevex.newsapps.model.configuration.Outbrain

class OutbrainRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * May be null; clicks that arrive while it is null are dropped.
     */
    var recommendationOnClick: RecommendationOnClick? = null

    private val innerRecommendationOnClick = object : RecommendationOnClick {
        override fun outbrainLogoClicked(view: View, url: String) {
            recommendationOnClick?.outbrainLogoClicked(view, url)
        }

        override fun recommendationViewClicked(
            view: View,
            recommendation: OBRecommendation
        ) {
            recommendationOnClick?.recommendationViewClicked(view, recommendation)
        }

        override fun disclosureViewClicked(
            view: View,
            recommendation: OBRecommendation
        ) {
            recommendationOnClick?.disclosureViewClicked(view, recommendation)
        }
    }

    init {
        layoutManager = OutbrainLayoutManager(context)
        adapter = OutbrainRecyclerAdapter(innerRecommendationOnClick)
    }

    /**
     * Casts the adapter set in init, so replacing the adapter breaks this; the link is non-null
     * here, so the adapter's null-link hiding is never reached from this call.
     */
    fun loadRecommendations(isPremiumSubscriber: Boolean, outbrain: Outbrain, link: String) {
        (adapter as OutbrainRecyclerAdapter).loadReccomendations(isPremiumSubscriber, outbrain, link)
    }

    /**
     * Disposes the adapter's pending load without changing its rows.
     */
    fun cancel() {
        (adapter as OutbrainRecyclerAdapter).cancel()
    }

}
