/*
 * Declares the base ViewHolder type for news list items in the FastAdapter list.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View

import com.mikepenz.fastadapter.FastAdapter

abstract class NewsViewItemViewHolder<T> constructor(itemView: View?) : FastAdapter.ViewHolder<T>(itemView) where T : NewsViewItem<*, *>
