/*
 * Declares a search source for story or video scopes that can serve results from an expiring
 * cache, remembers the last query, and answers with every page loaded so far.
 */
package com.fenbevex.newsapps.data.repository.search;

import com.fenbevex.newsapps.model.news.NewsFeed;

import io.reactivex.Single;

import java.util.List;

public interface SearchRepository {
    Single<Response> search(String query);

    Single<Response> request(String query);

    void setCacheTime(long milliseconds);

    String lastQuery();

    void setScope(String scope);

    void clearCache();

    String STORY = "story";

    String VIDEO = "video";

    interface Response {
        String query();
        String scope();
        List<NewsFeed> allPages();
        boolean isNew();
    }
}
