/*
 * A linear layout manager whose list never scrolls vertically on its own.
 */
package com.fenbevex.newsapps.view.outbrain

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class OutbrainLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
