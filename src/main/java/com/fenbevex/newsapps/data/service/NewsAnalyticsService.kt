/*
 * Sends analytics to two Google Analytics trackers and to Firebase, with one shared instance made
 * by the companion's init. Events and screen views go to both trackers and are also written to the
 * debug log. Saved-story actions go only to Firebase, as bundles holding dates, story id and the
 * station's call letters.
 */
package com.fenbevex.newsapps.data.service

import android.content.Context
import android.os.Bundle

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenbevex.newsapps.model.news.NewsItem

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Implementation of the AnalyticsService using a singleton pattern.
 */
class NewsAnalyticsService private constructor(context: Context, id: String, rollupId: String?, private val callLetters: String) : AnalyticsService {
    private val NAME = "analytics"

    /**
     * The pattern is month-day-two-digit-year, for example "03-07-24".
     */
    private val dateTimeFormatter = SimpleDateFormat("MM-dd-yy")

    private val tracker: Tracker
    private val rollupTracker: Tracker
    private val firebaseAnalytics: FirebaseAnalytics

    init {
        val instance: GoogleAnalytics = GoogleAnalytics.getInstance(context)
        tracker = instance.newTracker(id)
        // Every event and screen is sent to both this tracker and the main one.
        rollupTracker = instance.newTracker(rollupId ?: "UA-40066851-3")
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    private fun mapToString(eventMap: Map<String, String>): String {
        val builder = StringBuilder()
        for (key in eventMap.keys) {
            val value = eventMap[key]
            builder.append(key)
            builder.append(":")
            builder.append(value)
            builder.append(", ")
        }
        // This deletes the comma of the last ", " separator.
        builder.delete(builder.length - 2, builder.length - 1)
        return builder.toString()
    }

    override fun logEvent(eventBuilder: HitBuilders.EventBuilder) {
        val map = eventBuilder.build()
        tracker.send(map)
        rollupTracker.send(map)
        // The debug log gets the same map as key:value pairs.
        android.util.Log.d("News Analytics Event", mapToString(map))
    }

    override fun logScreen(screenName: String) {
        logScreenNameWithTracker(screenName, tracker)
        logScreenNameWithTracker(screenName, rollupTracker)
        android.util.Log.d("News Analytics Screen", screenName)
    }

    override fun logSavedStoryRead(item: NewsItem, startReadTime: Long) {
        // publishDate is multiplied by 1000, so it is taken to be in seconds while the formatter
        // expects milliseconds.
        val publishDate = dateTimeFormatter.format(item.publishDate!! * 1000)
        val readDate = dateTimeFormatter.format(Date())

        // Check how long you've been on the page
        var seconds: Long = System.currentTimeMillis()
        seconds -= startReadTime
        // For example, 3725000 ms elapsed gives 3725 s, which becomes 5 seconds, 62 % 60 = 2
        // minutes and 1 hour, shown as "01:02:05".
        seconds /= 1000
        val displaySeconds = seconds % 60
        var minutes = seconds / 60
        minutes %= 60
        var hours = seconds / 3600
        // Hours wrap every 24, so a read lasting more than a day loses the whole days.
        hours %= 24
        val timeOnPage = String.format("%02d:%02d:%02d", hours, minutes, displaySeconds)

        val bundle = Bundle()
        bundle.putString("publish_date", publishDate)
        bundle.putString("event_date", readDate)
        // A story with no id is logged with id 0.0.
        bundle.putDouble("story_id", item.id ?: 0.0)
        bundle.putString("time_on_page", timeOnPage)
        bundle.putString("call_letters", callLetters)

        firebaseAnalytics.logEvent("SavedStories_read", bundle)
    }

    override fun logSavedStoryRemoved(item: NewsItem) {
        val eventDate = dateTimeFormatter.format(Date())

        val bundle = Bundle()
        bundle.putString("event_date", eventDate)
        bundle.putDouble("story_id", item.id ?: 0.0)
        bundle.putString("call_letters", callLetters)

        firebaseAnalytics.logEvent("SavedStories_removed", bundle)
    }

    override fun logStorySaved(item: NewsItem) {
        val eventDate = dateTimeFormatter.format(Date())

        val bundle = Bundle()
        bundle.putString("event_date", eventDate)
        bundle.putDouble("story_id", item.id ?: 0.0)
        bundle.putString("call_letters", callLetters)

        firebaseAnalytics.logEvent("SavedStories_saved", bundle)
    }

    private fun logScreenNameWithTracker(screenName: String, tracker: Tracker) {
        // The screen name is set on the tracker before sending, so the screen view carries that
        // name.
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    companion object {
        var instance: NewsAnalyticsService? = null
            private set

        fun init(context: Context, callLetters: String, id: String, rollupId: String): NewsAnalyticsService {
            // Only the first call builds the instance, and the arguments of later calls are
            // ignored.
            if (instance == null) {
                instance = NewsAnalyticsService(context, id, rollupId, callLetters)
            }
            return instance!!
        }
    }
}
