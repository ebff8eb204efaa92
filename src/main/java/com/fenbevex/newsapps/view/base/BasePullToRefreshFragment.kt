/*
 * Builds a pull-to-refresh list in code, a SwipeRefreshLayout wrapping a RecyclerView, and hands
 * both to the subclass's setup before returning the layout as the fragment's root view.
 */
package com.fenbevex.newsapps.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

abstract class BasePullToRefreshFragment : Fragment() {

    var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set

    var recyclerView: RecyclerView? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The !! throws if the fragment has no host context when its view is created.
        val context = context!!
        swipeRefreshLayout = SwipeRefreshLayout(context)
        recyclerView = RecyclerView(context)
        swipeRefreshLayout?.addView(recyclerView)
        // Both views exist and are already nested when subclasses configure them here.
        setup(swipeRefreshLayout!!, recyclerView!!)
        return swipeRefreshLayout
    }

    /**
     * While the layout exists, reads and writes go straight to its spinner state.
     */
    var refreshing: Boolean = false
        get() {
            val srl = swipeRefreshLayout
            if (srl != null) return srl.isRefreshing
            return field
        }
        set(value) {
            val srl = swipeRefreshLayout
            srl?.isRefreshing = value
        }

    abstract fun setup(swipeRefreshLayout: SwipeRefreshLayout, recyclerView: RecyclerView)
}
