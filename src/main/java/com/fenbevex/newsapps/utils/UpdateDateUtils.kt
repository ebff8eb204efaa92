/*
 * Turns a timestamp into a relative "updated" label. minutesAgo is recomputed from the current
 * clock on each read, so its value can shift between reads within one call. getMinutesAgoWithText
 * is the entry point and returns both the minute count and the label.
 */
package com.fenbevex.newsapps.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlin.Pair

class UpdateDateUtils private constructor(val timestamp: Long) {
    private val SECONDS_TO_MILLIS = 1000

    private val PAST_MIDNIGHT = SimpleDateFormat("hh:mm aa")
    private val BEFORE_TODAY = SimpleDateFormat("MMM d, yyyy hh:mm aa")
    private val TODAY = Calendar.getInstance().apply {
        set(Calendar.HOUR, 0)
        set(Calendar.MINUTE, 0)
    }.time
    private val TIME_FORMAT = SimpleDateFormat("hh:mm aa")
    private val FULL_DATE = SimpleDateFormat("MMM d, yyyy")

    private val minutesAgo : Int
        get() {
            // Integer division floors the result: 119,999 ms elapsed gives 1 minute. A timestamp
            // in the future gives a negative count.
            return ((System.currentTimeMillis() - timestamp) / SECONDS_TO_MILLIS / 60).toInt()
        }

    private val hoursAgo : Int
        get() {
            // Partial hours round up: 150 minutes gives 2.5, then 3.
            val hours = minutesAgo / 60.0
            if (hours > 0) {
                return Math.ceil(hours).toInt()
            }
            return 1
        }

    private val minutesAgoString = asString()

    fun asMillis(): Long {
        return timestamp * SECONDS_TO_MILLIS
    }

    fun asMinutesAgoString(): String {
        var updateString = ""

        val date = Date(timestamp)

        // The tiers are: 0 or less gives empty, 1 gives singular, 2–30 counts minutes, 31–120
        // gives "1 hour ago", 121–360 gives rounded-up hours (200 minutes gives "4 hours ago"), up
        // to 720 gives the clock time, and beyond that the date alone.
        if (minutesAgo <= 0) {
            updateString = ""
        } else if (minutesAgo == 1) {
            updateString = "1 minute ago"
        } else if (minutesAgo <= 30) {
            updateString = String.format("%d minutes ago", minutesAgo)
        } else if (minutesAgo <= 120) {
            updateString = "1 hour ago"
        } else if (minutesAgo <= SIX_HOURS_IN_MINUTES) {
            updateString = String.format("%d hours ago", hoursAgo)
        } else if (minutesAgo <= TWELVE_HOURS_IN_MINUTES) {
            updateString = TIME_FORMAT.format(date)
        } else {
            updateString = FULL_DATE.format(date)
        }

        return updateString
    }

    fun asString(): String {
        var updateString = ""

        // Counts only in minutes at any size, so 300 minutes gives "300 minutes ago". Zero or
        // negative gives an empty string.
        if (minutesAgo > 0) {
            if (minutesAgo == 1) {
                updateString = "1 minute ago"
            } else if (minutesAgo > 1) {
                updateString = String.format("%d minutes ago", minutesAgo)
            }
        }

        return updateString
    }

    companion object Factory {

        val SIX_HOURS_IN_MINUTES = 360
        val TWELVE_HOURS_IN_MINUTES = 720

        /**
         * minutesAgo is read here and again inside asMinutesAgoString, so at a minute boundary the
         * pair can differ by one.
         */
        fun getMinutesAgoWithText(time: Long): Pair<Int, String> {
            val utils = UpdateDateUtils(time)
            return Pair(utils.minutesAgo, utils.asMinutesAgoString())
        }
    }
}
