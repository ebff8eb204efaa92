/*
 * Binds a recommendations header row. bind registers the text view with the Outbrain SDK for the
 * given request and forwards logo taps to the listener passed in at construction.
 */
package com.fenbevex.newsapps.view.outbrain

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView
import com.fenbevex.newsapps.R

class OutbrainHeaderViewHolder(itemView: View, private val onClickListener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {

    private val obTextView: OBTextView = itemView.findViewById(R.id.outbrainTextView)
    private val obLogo: ImageView = itemView.findViewById(R.id.outbrainHeaderImage)

    fun bind(request: OBRequest) {
        Outbrain.registerOBTextView(obTextView, request)
        obLogo.setOnClickListener { onClickListener.onClick(it) }
    }
}
