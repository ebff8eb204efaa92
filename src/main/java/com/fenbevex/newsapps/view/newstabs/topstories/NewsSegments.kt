package com.fenbevex.newsapps.view.newstabs.topstories

enum class NewsSegments(val tabTitle: String) {
    STORIES("Stories"),
    VIDEOS("Videos")
}
