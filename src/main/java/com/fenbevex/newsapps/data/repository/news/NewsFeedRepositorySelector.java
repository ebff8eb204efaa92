/*
 * Maps a source name string to the NewsFeedRepository that serves it.
 */
package com.fenbevex.newsapps.data.repository.news;

public interface NewsFeedRepositorySelector {
    NewsFeedRepository repositoryForSource(String sourceStr);
}
