/*
 * Stores one tab's set of read story titles in SharedPreferences under a key derived from the tab
 * name, so each tab keeps its own list.
 */
package com.fenbevex.newsapps.data.repository

import android.content.SharedPreferences

class ReadStoriesRepositoryImpl(
        val tabName: String,
        val preferences: SharedPreferences
) : ReadStoriesRepository {
    /**
     * For example, tabName "Top" gives the key "Top_read_titles".
     */
    val key = "${tabName}_read_titles"

    override fun setReadTitles(titles: Set<String>?) {
        // A null set is ignored and leaves the stored titles unchanged.
        if (titles != null) {
            setReadTitlesForTab(titles.toSet())
        }
    }

    override fun clearReadStories() = setReadTitlesForTab(HashSet())

    override fun getReadStories(): Set<String> = getCurrentReadTitlesForTab()

    private fun getCurrentReadTitlesForTab(): Set<String> =
            preferences.getStringSet(key, HashSet<String>())!!

    private fun setReadTitlesForTab(readTitles: Set<String>) =
            preferences.edit().putStringSet(key, readTitles).apply()
}
