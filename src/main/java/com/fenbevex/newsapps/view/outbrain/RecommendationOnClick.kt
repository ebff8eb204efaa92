/*
 * Callbacks for the widget's three click targets: the Outbrain logo with its about URL, a
 * recommendation row, and its disclosure icon.
 */
package com.fenbevex.newsapps.view.outbrain

import android.view.View

import com.outbrain.OBSDK.Entities.OBRecommendation

interface RecommendationOnClick {
    fun outbrainLogoClicked(view: View, url: String)
    fun recommendationViewClicked(view: View, recommendation: OBRecommendation)
    fun disclosureViewClicked(view: View, recommendation: OBRecommendation)
}
