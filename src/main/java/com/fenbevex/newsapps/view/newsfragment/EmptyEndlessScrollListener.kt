/*
 * Provides an endless scroll listener whose load-more callback does nothing.
 */
package com.fenbevex.newsapps.view.newsfragment

import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener

class EmptyEndlessScrollListener: EndlessRecyclerOnScrollListener() {
    override fun onLoadMore(currentPage: Int) {
        //Nothing
    }
}
