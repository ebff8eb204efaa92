/*
 * Creates a NewsFeedPullToRefreshFragment whose arguments bundle holds the feed source under the
 * key "source", and defines two more argument key constants.
 */
package com.fenbevex.newsapps.view.newsfragment

import android.os.Bundle

class NewsFeedFragmentFactory {

    companion object Factory {

        const val STARTING_LIMIT = "starting_limit"
        const val LIMIT_TYPE = "limit_type"

        fun createWithFeedSource(source: String): NewsFeedPullToRefreshFragment {
            val args = Bundle()
            val fragment = NewsFeedPullToRefreshFragment()
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }

    }
}
