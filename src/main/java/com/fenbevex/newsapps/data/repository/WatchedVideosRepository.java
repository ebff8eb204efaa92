/*
 * Tracks the titles of watched videos in an in-memory set that starts empty for each instance.
 * getWatchedVideos returns the live set, and adding a title twice keeps one entry.
 */
package com.fenbevex.newsapps.data.repository;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class WatchedVideosRepository {

    private Set<String> watchedVideos;

    public WatchedVideosRepository(Context context) {
        this.watchedVideos = new HashSet<>();
    }

    public Set<String> getWatchedVideos() {
        return watchedVideos;
    }

    public void addWatchedVideoTitle(String title) {
        watchedVideos.add(title);
    }

    public void clearWatchedVideos() {
        watchedVideos.clear();
    }
}
