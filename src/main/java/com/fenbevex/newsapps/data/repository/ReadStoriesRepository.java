/*
 * Stores the set of read story titles, which can be replaced whole or cleared.
 */
package com.fenbevex.newsapps.data.repository;

import java.util.Set;

public interface ReadStoriesRepository {

    Set<String> getReadStories();

    void setReadTitles(Set<String> titles);

    void clearReadStories();

}
