/*
 * Plain holder of a position, a count and an optional url, all defaulted.
 */
package com.fenbevex.newsapps.model.closings

class ClosingItem(
    val position: Int = 0,
    val count: Int = 0,
    val url: String? = null
)
