/*
 * Keeps in-memory sets of read or watched item titles, with one lazily created shared instance
 * each for the video feed, the news feed and the section feed. The instances are independent and
 * nothing is persisted. getTitleSet returns the live set, so changes made through it show up in
 * hasTitle.
 */
package com.fenbevex.newsapps;

import java.util.HashSet;
import java.util.Set;

public class ReadStoryManager {
    private static ReadStoryManager videoFeedInstance;
    private static ReadStoryManager newsFeedInstance;
    private static ReadStoryManager sectionFeedInstance;

    private Set<String> titleSet = new HashSet<>();

    private ReadStoryManager() {
    }

    public static ReadStoryManager videoFeedWatchedItems() {
        if (videoFeedInstance == null) videoFeedInstance = new ReadStoryManager();
        return videoFeedInstance;
    }

    public static ReadStoryManager newsFeedReadStoryManager() {
        if (newsFeedInstance == null) newsFeedInstance = new ReadStoryManager();
        return newsFeedInstance;
    }

    public static ReadStoryManager sectionReadStoryManager() {
        if (sectionFeedInstance == null) sectionFeedInstance = new ReadStoryManager();
        return sectionFeedInstance;
    }

    /**
     * Duplicates are ignored, since titles are held in a set.
     */
    public void addReadTitle(String title) {
        titleSet.add(title);
    }

    public boolean hasTitle(String title) {
        return titleSet.contains(title);
    }

    public void clearReadStories() {
        titleSet.clear();
    }

    public Set<String> getTitleSet() {
        return titleSet;
    }
}
