/*
 * Fills the closings holder's two TextView fields by id and leaves a field null when its view is
 * absent, which is why the holder checks them before use. unbind nulls both fields and the target,
 * and throws IllegalStateException if called a second time.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter

import android.view.View
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.fenbevex.newsapps.R

class `ClosingsItem$ViewHolder_ViewBinding`(
        target: ClosingsItem.ViewHolder, view: View) : Unbinder {
    private var target: ClosingsItem.ViewHolder? = target

    init {
        target.closingsTextView = Utils.findOptionalViewAsType(view, R.id.closings_text, "field 'closingsTextView'", TextView::class.java)
        target.countTextView = Utils.findOptionalViewAsType(view, R.id.count_text, "field 'countTextView'", TextView::class.java)
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.closingsTextView = null
        target.countTextView = null
    }
}
