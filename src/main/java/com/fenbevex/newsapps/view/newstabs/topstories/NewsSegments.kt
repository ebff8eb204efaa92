/*
 * Two feed segments, each carrying the title shown on its tab.
 */
package com.fenbevex.newsapps.view.newstabs.topstories

enum class NewsSegments(@JvmField val tabTitle: String) {
    STORIES("Stories"),
    VIDEOS("Videos");

    fun getTabTitle(): String = tabTitle
}
