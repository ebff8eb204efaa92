/*
 * Identifies a weather feed by source and url, with value equality so two keys built from equal
 * strings match.
 */
package com.fenbevex.newsapps.data.repository.weather;

public class WeatherFeedStoreKey {
    private final String source;
    private final String url;

    public WeatherFeedStoreKey(String source, String url) {
        this.source = source;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    @Override
    public int hashCode() {
        // Adds the two string hashes, so an equal source and url always give an equal hash code;
        // both fields must be non-null.
        return source.hashCode() + url.hashCode();
    }

    @Override
    public String toString() {
        return "WeatherFeedStoreKey: source=" + source + " url=" + url;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        WeatherFeedStoreKey lhs = this;
        WeatherFeedStoreKey rhs = (WeatherFeedStoreKey) o;

        return lhs.source.equals(rhs.source) &&
                lhs.url.equals(rhs.url);
    }
}
