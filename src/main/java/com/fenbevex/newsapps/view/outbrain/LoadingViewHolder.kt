/*
 * A view holder with no bindings that only wraps its item view.
 */
package com.fenbevex.newsapps.view.outbrain

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
