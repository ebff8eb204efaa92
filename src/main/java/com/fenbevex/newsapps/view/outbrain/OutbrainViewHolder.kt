/*
 * Binds one Outbrain recommendation row: title, source name and thumbnail, plus a disclosure icon
 * only for paid recommendations that ask for it. Child views are looked up once at construction,
 * and clicks go to the two listeners the adapter passes in, which map the row back to its
 * recommendation.
 */
package com.fenbevex.newsapps.view.outbrain

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.fenbevex.newsapps.R

class OutbrainViewHolder(
    itemView: View,
    private val onClickListener: View.OnClickListener,
    private val disclosureOnClickListener: View.OnClickListener
) : RecyclerView.ViewHolder(itemView) {

    val titleTextView: TextView = itemView.findViewById(R.id.outbrainTitleText)
    val sourceTextView: TextView = itemView.findViewById(R.id.outbrainSourceText)
    val recommendationImage: ImageView = itemView.findViewById(R.id.outbrainRecommendationImage)
    val disclosureImage: ImageView = itemView.findViewById(R.id.outbrainRecommendationDisclosureImage)

    fun bind(recommendation: OBRecommendation) {

        // Set on every bind because holders are recycled; it passes the row view so the adapter
        // can find the position.
        itemView.setOnClickListener { onClickListener.onClick(it) }

        if (recommendation.isPaid && recommendation.shouldDisplayDisclosureIcon()) {
            disclosureImage.visibility = View.VISIBLE
            // Passes itemView, not the icon, because the adapter's listener looks up the position
            // of the clicked view, which works only for a direct child of the RecyclerView.
            disclosureImage.setOnClickListener { disclosureOnClickListener.onClick(itemView) }
            Glide.with(disclosureImage.context).load(recommendation.disclosure.iconUrl).into(disclosureImage)
        } else {
            // Visibility and listener are both reset so a recycled holder that showed a paid row
            // keeps neither its icon nor its click.
            disclosureImage.visibility = View.GONE
            disclosureImage.setOnClickListener(null)
        }

        titleTextView.text = recommendation.content
        sourceTextView.text = recommendation.sourceName
        // Glide replaces any earlier load into the same ImageView, so a recycled row ends up with
        // this recommendation's thumbnail.
        Glide.with(recommendationImage.context).load(recommendation.thumbnail.url).into(recommendationImage)
    }

}
