/*
 * Extends a feed store key with the search query it belongs to. The HttpUrl constructor stores the
 * URL in its string form and otherwise matches the string constructor.
 */
package com.fenbevex.newsapps.data.repository;

import com.fenbevex.newsapps.data.repository.news.FeedStoreKey;

import okhttp3.HttpUrl;

public class SearchStoreKey extends FeedStoreKey{

    private String query;

    public SearchStoreKey(String source, String url, String query, int page) {
        super(source, url, page);
        this.query = query;
    }

    public SearchStoreKey(String source, HttpUrl url, String query, int page) {
        this(source, url.toString(), query, page);
    }


    public String getQuery() {
        return query;
    }
}
