/*
 * Pairs a feed list after removal with the removed positions in final fields, keeping the passed
 * list references as they are.
 */
package com.fenbevex.newsapps.utils;

import com.fenbevex.newsapps.model.news.NewsFeed;

import java.util.List;

public final class RemoveResult {
    private final List<NewsFeed> result;
    private final List<Integer> removedPositions;

    public RemoveResult(final List<NewsFeed> result, final List<Integer> removedPositions) {
        this.result = result;
        this.removedPositions = removedPositions;
    }

    public List<NewsFeed> getResults() {
        return result;
    }

    public List<Integer> getRemovedPositions() {
        return removedPositions;
    }
}
