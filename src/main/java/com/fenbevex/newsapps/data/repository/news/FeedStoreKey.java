/*
 * Identifies one page of a feed source by source name, URL and page number, and serves as the key
 * for Stores and repositories.
 */
package com.fenbevex.newsapps.data.repository.news;

import okhttp3.HttpUrl;

public class FeedStoreKey {
    private final String source;
    private final String url;
    private final int page;

    public FeedStoreKey(String source, String url, int page) {
        this.source = source;
        this.url = url;
        this.page = page;
    }

    public FeedStoreKey(String source, HttpUrl url, int page) {
        // Keeps the HttpUrl's string form, so a key built from an HttpUrl equals one built from
        // that same string.
        this(source, url.toString(), page);
    }


    public String getUrl() {
        return this.url;
    }

    public int getPage() {
        return this.page;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int hashCode() {
        // Mixes page, source and url in turn; for page 1 the first step gives 33, and each later
        // step adds 31 times the running value plus the field's hash.
        int result = 31 + this.page + 1;
        result = result + (result * 31 + this.source.hashCode());
        result = result + (result * 31 + this.url.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "NewsFeedStoreKey: source=" + source + " page=" + page + " url=" + url;
    }

    // Keys are equal when their string forms match, ignoring case.
    @Override
    public boolean equals(Object obj) {
        FeedStoreKey storeKey = (FeedStoreKey)obj;
        return obj != null && toString().equalsIgnoreCase(obj.toString() );
    }


}
