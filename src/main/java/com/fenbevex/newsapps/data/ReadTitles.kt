/*
 * Keeps a lasting set of read titles in app-private shared preferences through a process-wide
 * companion object. init must run first, because until then reads return an empty set and writes
 * do nothing.
 */
package com.fenbevex.newsapps.data

import android.content.Context
import android.content.SharedPreferences

class ReadTitles {
    companion object Titles {

        private var sharedPreferences : SharedPreferences? = null

        private const val READ_TITLES = "read_titles"

        private const val key = "reaad_titles"

        fun init(context: Context) {
            sharedPreferences = context.getSharedPreferences(Titles.READ_TITLES, Context.MODE_PRIVATE)
        }

        fun get() : Set<String> {
            // Returns an empty set when the entry is missing or init has not run.
            return sharedPreferences?.getStringSet(key, HashSet()) ?: HashSet()
        }

        fun add(newTitles : Set<String>) {

            // Copy, since the set returned by SharedPreferences must not be modified in place
            val set : MutableSet<String> = get().toMutableSet()

            set.addAll(newTitles)

            // apply writes to disk in the background, while later reads see the new set at once.
            sharedPreferences?.edit()?.putStringSet(key, set)?.apply()
        }

        fun clear() {
            sharedPreferences?.edit()?.putStringSet(key, HashSet())?.apply()
        }

        fun contains(title : String) : Boolean {
            return get().contains(title)
        }
    }
}
