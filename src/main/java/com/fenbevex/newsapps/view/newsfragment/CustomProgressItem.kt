/*
 * Defines the FastAdapter list item that shows the view_custom_progress layout; its getType id
 * lets the adapter tell this row apart from other item kinds.
 */
package com.fenbevex.newsapps.view.newsfragment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.items.AbstractItem
import com.fenbevex.newsapps.R

class CustomProgressItem : AbstractItem<CustomProgressItem, CustomProgressItem.ViewHolder>() {

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_custom_progress
    }

    override fun getType(): Int {
        return R.id.custom_progress_id
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
