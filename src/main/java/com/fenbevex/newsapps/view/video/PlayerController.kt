/*
 * Defines the abstract base for a video controller tied to one Player and one NewsItem, along with
 * the interfaces it works through. Player is the view-side surface used for loading, playback,
 * seeking and teardown. Progress exposes duration and position, and Listener receives separate ad
 * and video lifecycle events. Subclasses supply the lifecycle steps, while this class keeps the
 * registered listeners and fans events out to them through compositeListener.
 */
package com.fenbevex.newsapps.view.video

import android.content.Context
import android.view.ViewGroup

import com.fenbevex.newsapps.model.news.NewsItem

import java.util.LinkedList

abstract class PlayerController(val player : Player, val newsItem : NewsItem) {

    /**
     * Gives duration and position together through Player.getProgress.
     */
    interface Progress {
        fun getDuration() : Long
        fun getCurrentPosition() : Long
    }

    /**
     * playerContext and adContainer are nullable, so implementations may return null for either.
     */
    interface Player {
        val playerContext : Context?
        val adContainer : ViewGroup?
        fun isPlayerPlaying() : Boolean
        fun load(media: Media)
        fun getDuration(): Long
        fun getCurrentPosition(): Long
        fun getProgress() : Progress
        fun playVideo()
        fun resumeVideo()
        // This is called when a view is paged out and paused needs to be called
        fun pauseVideo()
        // This is called when view is stopped
        fun stop()
        // This is called when releasing data
        fun destroy()
        fun seekTo(currentPosition: Long)

    }

    /**
     * Ad and content events are separate callbacks, so a listener can tell ad playback apart from
     * video playback.
     */
    interface Listener {
        fun adPlay(controller : PlayerController)
        fun adPause(controller : PlayerController)
        fun videoPlay(controller : PlayerController)
        fun videoResume(controller : PlayerController)
        fun videoPause(controller : PlayerController)
        fun videoEnded(controller : PlayerController)
        fun adEnded(controller : PlayerController)
        fun adResume(controller : PlayerController)
        fun error(controller : PlayerController)
    }

    /**
     * Kept in insertion order. A listener added twice is called twice, and removeListener drops
     * only its first occurrence.
     */
    private val listeners = LinkedList<Listener>()

    abstract fun start()

    abstract fun resume()

    abstract fun pause()

    abstract fun stop()

    abstract fun playing(): Boolean

    abstract fun create()

    abstract fun destroy()

    /**
     * Synchronized on the controller instance, like removeListener and getAllListeners.
     */
    @Synchronized fun addListener(listener : Listener) {
        listeners.add(listener)
    }

    @Synchronized fun removeListener(listener : Listener) {
        listeners.remove(listener)
    }

    /**
     * Returns the list itself rather than a copy, so holders see later additions and removals.
     */
    @Synchronized private fun getAllListeners() = listeners


    abstract fun videoCompleted()

    /**
     * Every read builds a new forwarding object over the shared list. Each method calls the same
     * method on each listener in insertion order and passes the controller through unchanged; with
     * no listeners registered, the calls do nothing.
     */
    val compositeListener : Listener get() {
        val allListeners = getAllListeners()
        return object : Listener {
            override fun adPlay(controller: PlayerController) {
                for (listener in allListeners) {
                    listener.adPlay(controller)
                }    }

            override fun adEnded(controller: PlayerController) {
                for (listener in allListeners) {
                    listener.adEnded(controller)
                }    }

            override fun adPause(controller: PlayerController) {
                for (listener in allListeners) {
                    listener.adPause(controller)
                }    }

            override fun adResume(controller: PlayerController) {
                for (listener in allListeners) {
                    listener.adResume(controller)
                }    }

            override fun videoPlay(controller: PlayerController) {
                for (listener in allListeners) {
                    listener.videoPlay(controller)
                }    }

            override fun videoResume(controller: PlayerController) {
                for (listener in allListeners) {
                    listener.videoResume(controller)
                }    }

            override fun videoPause(controller: PlayerController) {
                for (listener in allListeners) {
                    listener.videoPause(controller)
                }    }

            override fun videoEnded(controller: PlayerController) {
                for (listener in allListeners) {
                    listener.videoEnded(controller)
                }    }

            override fun error(controller: PlayerController) {
                for (listener in allListeners) {
                    listener.error(controller)
                }
            };
        }
    }

}
